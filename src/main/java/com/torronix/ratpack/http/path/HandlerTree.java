/*
 * Arranges typed handlers into a tree keyed by path descriptors and binds that tree onto a Ratpack
 * chain, with a dump for inspection. Builder.add places each handler under the node for its
 * descriptor's parent, creating empty ancestor nodes as needed. bind then walks the tree: a leaf
 * becomes a path handler, and an inner node becomes a prefix whose own handler and children are
 * bound inside it. Before each handler runs, the request's path tokens are decoded into the
 * descriptor's type. Both roots and children are TreeMaps, so descriptors need a natural ordering,
 * and that ordering fixes bind and dump order.
 */
package com.torronix.ratpack.http.path;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.nullability.Nullable;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.handling.Handler;

public final class HandlerTree {

    /**
     * Nodes for descriptors that are not ChildPathDescriptor; key equality here follows the
     * descriptors' compareTo.
     */
    private final Map<PathDescriptor<?>, Node<?>> roots = new TreeMap<>();

    public Collection<Node<?>> getRoots() {
        return roots.values();
    }

    /**
     * A node may have a null handler when it was created only as an ancestor of a registered
     * child.
     */
    public static final class Node<T> {

        @Nullable
        private TypedHandler<T> handler;
        private final PathDescriptor<T> descriptor;
        final Map<PathDescriptor<?>, Node<?>> children = new TreeMap<>();

        public Node(PathDescriptor<T> descriptor) {
            this.descriptor = descriptor;
        }

        @Nullable
        public TypedHandler<T> getHandler() {
            return handler;
        }

        public PathDescriptor<T> getDescriptor() {
            return descriptor;
        }

        public Collection<Node<?>> getChildren() {
            return children.values();
        }

    }

    public static final class Builder {

        private final HandlerTree tree = new HandlerTree();

        public Builder addAll(Iterable<? extends TypedHandler<?>> handlers) {
            handlers.forEach(this::addHandler);
            return this;
        }

        @SuppressWarnings("unchecked")
        private <T, H extends TypedHandler<T>> void addHandler(H handler) {
            // Reads the type argument from the handler's runtime class, so the class itself must
            // implement TypedHandler with a concrete class argument annotated with @RequestPath.
            Class<T> paramType = TypedHandler.paramType((Class<H>) handler.getClass());
            PathDescriptor<T> descriptor = RequestPathDescriptors.descriptorOf(paramType);
            add(descriptor, handler);
        }

        /**
         * Example: a descriptor B with parent A; nodeFor(A) puts an empty node A into roots, then
         * B is registered in A's children.
         */
        public <T> Builder add(PathDescriptor<T> descriptor, TypedHandler<T> handler) {
            Map<PathDescriptor<?>, Node<?>> children;
            if (descriptor instanceof ChildPathDescriptor<?>) {
                ChildPathDescriptor<T> d = (ChildPathDescriptor<T>) descriptor;
                children = nodeFor(d.parent).children;
            } else {
                children = tree.roots;
            }
            register(descriptor, handler, children);
            return this;
        }

        /**
         * Recurses up to the root. computeIfAbsent keeps existing nodes, so handlers already
         * registered on ancestors stay in place.
         */
        private <T> Node<T> nodeFor(PathDescriptor<T> descriptor) {
            final Map<PathDescriptor<?>, Node<?>> nodes;
            if (descriptor instanceof ChildPathDescriptor<?>) {
                ChildPathDescriptor<T> d = (ChildPathDescriptor<T>) descriptor;
                nodes = nodeFor(d.parent).children;
            } else {
                nodes = tree.roots;
            }
            return (Node<T>) nodes.computeIfAbsent(descriptor, key -> new Node<T>(descriptor));
        }

        private static <T> void register(PathDescriptor<T> descriptor, TypedHandler<T> handler, Map<PathDescriptor<?>, Node<?>> children) {
            @SuppressWarnings("unchecked")
            final Node<T> n = (Node<T>) children.compute(descriptor, (key, existingNode) -> {
                        final Node<T> node;
                        if (existingNode == null) {
                            node = new Node<>(descriptor);
                        } else if (existingNode.handler == null) {
                            node = (Node<T>) existingNode;
                        } else {
                            throw new IllegalStateException("Overlapping handlers for descriptor: " + descriptor);
                        }
                        node.handler = handler;
                        return node;
                    }
            );
        }

        /**
         * Returns the live tree; later add calls still change it.
         */
        public HandlerTree getTree() {
            return tree;
        }

    }

    public void bind(Chain chain, ObjectMapper objectMapper) throws Exception {
        bindAll(roots.values(), chain, objectMapper);
    }

    private static void bindAll(Collection<? extends Node<?>> nodes, Chain chain, ObjectMapper objectMapper) throws Exception {
        for (Node<?> node : nodes) {
            bindNode(node, chain, objectMapper);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void bindNode(Node<T> node, Chain chain, ObjectMapper objectMapper) throws Exception {
        PathDescriptor<T> descriptor = node.getDescriptor();
        Collection<Node<?>> children = node.getChildren();
        TypedHandler<T> handler = node.getHandler();

        if (children.isEmpty()) {
            // A leaf with nothing to handle would bind a useless path, so it fails fast instead.
            if (handler == null) {
                throw new IllegalStateException("node has no children and null handler: " + node);
            }
            chain.path(descriptor.path, toHandler(objectMapper, descriptor, handler));
        } else {
            chain.prefix(descriptor.path, prefixChain -> {
                // The empty-path binding answers requests for exactly the prefix itself; child
                // paths are resolved within the prefix.
                if (handler != null) {
                    prefixChain.path(toHandler(objectMapper, descriptor, handler));
                }
                bindAll(node.children.values(), prefixChain, objectMapper);
            });
        }
    }


    private static <T> Handler toHandler(ObjectMapper objectMapper, PathDescriptor<T> descriptor, TypedHandler<T> handler) {
        return ctx -> {
            // Decoding happens per request; a token that cannot be converted makes convertValue
            // throw before the handler runs.
            T path = decodePath(objectMapper, descriptor, ctx);
            handler.handle(path, ctx);
        };
    }

    private static <T> T decodePath(ObjectMapper objectMapper, PathDescriptor<T> descriptor, Context ctx) {
        // getAllPathTokens includes tokens captured by enclosing prefixes. Example: prefix
        // "users/:userId" with child ":orderId" yields {userId, orderId}, whose names must match
        // properties of the type.
        return objectMapper.convertValue(ctx.getAllPathTokens(), descriptor.type);
    }

    public void dump(PrintWriter writer) {
        roots.forEach((key, node) -> dumpNode(0, writer, node));
    }

    /**
     * Prints depth-first with two spaces per level. Example: root "users" with handler h and a
     * child ":id" with no handler prints "/users - h" then "  /:id".
     */
    private static void dumpNode(int depth, PrintWriter writer, Node<?> node) {
        for (int i = 0; i < depth; i++) {
            writer.write("  ");
        }
        writer.print("/");
        writer.print(node.descriptor.path);
        if (node.handler != null) {
            writer.print(" - ");
            writer.println(node.handler);
        } else {
            writer.println("");
        }
        writer.flush();
        node.children.forEach((key, value) -> dumpNode(depth + 1, writer, value));
    }

}

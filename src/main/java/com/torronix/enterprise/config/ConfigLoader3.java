package com.torronix.enterprise.config;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBase;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;
import com.google.common.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.util.Exceptions;
import ratpack.util.Types;

/**
 * Loads the enterprise config model.
 */
@Singleton
final class ConfigLoader3 implements ConfigProvider {
    /**
     * Shared logger; the lenient deserializer uses it to warn about each field it skips.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ConfigLoader3.class);

    /**
     * Per-thread parse bookkeeping for the lenient deserializer. currentPath only appears in log
     * messages. degrade decides whether a type mismatch is recorded as a fault or rethrown.
     */
    private static final class ParseState {
        private String currentPath = "";
        private final List<ConfigFault> degradations = new ArrayList<>();

        private boolean degrade;
    }

    /**
     * The deserializer modifier is registered once on the mapper and can reach the current load
     * call only through this. Each thread has its own state, so concurrent loads on different
     * threads keep separate fault lists.
     */
    private static final ThreadLocal<ParseState> STATE = ThreadLocal.withInitial(ParseState::new);

    private final ObjectMapper mapper;

    /**
     * Config data including user parameters.
     */
    private final ObjectNode withUserParams;

    /**
     * Config data without user parameters.
     * <p>
     * Used for secure bindings, and as fallback when values with user parameters fail to deserialize.
     */
    private final ObjectNode withoutUserParams;

    /**
     * The caller's mapper is copied, so registering the lenient module here leaves that mapper
     * unchanged.
     */
    ConfigLoader3(ObjectMapper mapper, ObjectNode withUserParams, ObjectNode withoutUserParams) {
        // register leniency at top-level mapper
        this.mapper = mapper.copy()
            .registerModule(new SimpleModule("config module").setDeserializerModifier(new LenientDeserializerModifier()));
        this.withUserParams = withUserParams;
        this.withoutUserParams = withoutUserParams;
    }

    @Override
    public <T> ConfigResult<T> load(String path, TypeToken<T> type, boolean secure) {
        if (secure) {
            // this is a guaranteed secure binding, we don't need any user parameters
            return new ConfigResult<>(bindValue(path, type, nodeAt(path, withoutUserParams)), List.of());
        }

        // Degradation is on here. Any single fault discards the whole user result below, not just
        // the faulty fields.
        ConfigResult<T> userResult = resolve(path, type, nodeAt(path, withUserParams));
        if (userResult.faults.isEmpty()) {
            // user result matched without any problems
            return userResult;
        }

        // we had config faults, fall back to secure defaults
        T defaultResult = bindValue(path, type, nodeAt(path, withoutUserParams));

        // bind using defaults but return faults so user knows what didn't make it
        return new ConfigResult<>(defaultResult, userResult.faults);
    }

    /**
     * "/" is handled separately because source.at("/") would look up the property named "" rather
     * than return the root. A missing or null node becomes an empty object, so the type binds with
     * its defaults; for example, nodeAt("/x", {}) gives {}.
     */
    private JsonNode nodeAt(String path, ObjectNode source) {
        JsonNode node = path.equals("/") ? source : source.at(path);
        if (node.isMissingNode() || node.isNull()) {
            node = mapper.createObjectNode();
        }

        return node;
    }

    private <T> ConfigResult<T> resolve(String path, TypeToken<T> type, JsonNode node) {
        return withState(path, true, () -> {
            // parse value, degrade on fail
            T t = readValue(type, node);

            // capture faults and return result
            ParseState state = STATE.get();
            // The faults must be copied now, because withState clears the list in its finally
            // block as soon as this returns.
            return new ConfigResult<>(t, List.copyOf(state.degradations));
        });
    }

    private <T> T bindValue(String path, TypeToken<T> type, JsonNode node) {
        // do not degrade
        return withState(path, false, () -> readValue(type, node));
    }

    /**
     * Sets the parse mode for this thread while the supplier runs. Faults are cleared in finally,
     * so the next call on the same thread starts with an empty list even after an exception.
     * currentPath and degrade stay set until the next call overwrites them.
     */
    private <T> T withState(String path, boolean degrade, Supplier<T> supplier) {
        ParseState state = STATE.get();
        state.currentPath = path;
        state.degrade = degrade;

        try {
            return supplier.get();
        } finally {
            state.degradations.clear();
        }
    }

    private <T> T readValue(TypeToken<T> type, JsonNode node) {
        // A container node with no child entries bound to Optional returns Optional.empty()
        // without calling Jackson.
        if (node.isContainerNode() && node.isEmpty() && type.getRawType().equals(Optional.class)) {
            // short-circuit empty optionals
            return Types.cast(Optional.empty());
        }

        JavaType javaType = mapper.getTypeFactory().constructType(type.getType());

        try {
            // The tree is read directly with no round trip through text. The checked IOException
            // is rethrown unchecked so the Supplier lambdas need not declare it.
            return mapper.readValue(new TreeTraversingParser(node, mapper), javaType);
        } catch (IOException ex) {
            throw Exceptions.uncheck(ex);
        }
    }

    @Override
    public ObjectNode rootNode() {
        // Returns the stored node itself, including user parameters.
        return withUserParams;
    }

    @Override
    public ObjectMapper objectMapper() {
        return mapper;
    }

    /**
     * Generic leniency that tries to recover from potential deserialization problems.
     */
    private static final class LenientDeserializerModifier extends BeanDeserializerModifier {
        @Override
        public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
            // Only BeanDeserializer instances are wrapped. Every other deserializer is returned
            // unchanged and keeps failing normally.
            if (deserializer instanceof BeanDeserializer) {
                return new BeanDeserializer((BeanDeserializerBase) deserializer) {
                    @Override
                    public void wrapAndThrow(Throwable t, Object bean, String fieldName, DeserializationContext ctxt) throws IOException {
                        ParseState state = STATE.get();
                        // Only a MismatchedInputException is absorbed, and only while degrade is
                        // set. bindValue runs with degrade off, so the fallback binding fails
                        // loudly.
                        if (state.degrade && t instanceof MismatchedInputException) {
                            // do not blow up on invalid type mapping, we go back to defaults
                            ((MismatchedInputException) t).clearLocation();
                            LOG.warn("Failed to deserialize config field {} of {} ({}): {}", fieldName, state.currentPath, beanDesc.getBeanClass().getName(), t.getMessage());
                            // fieldName and the message are recorded for resolve to return as a
                            // ConfigFault.
                            state.degradations.add(new ConfigFault(fieldName, t.getMessage()));
                        } else {
                            // rethrow
                            super.wrapAndThrow(t, bean, fieldName, ctxt);
                        }
                    }
                };
            } else {
                return deserializer;
            }
        }
    }
}

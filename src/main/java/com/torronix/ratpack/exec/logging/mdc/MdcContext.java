package com.torronix.ratpack.exec.logging.mdc;

import com.google.common.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.MDC;

import ratpack.exec.ExecInterceptor;
import ratpack.exec.Execution;
import ratpack.func.Block;
import ratpack.util.Types;

/**
 * Mapped Diagnostic Context (MDC) API.
 *
 * <p>MDC primary use is adding diagnostic info to your log statements. The diagnostic info is mapped on a
 * <em>per-Execution</em> basis. This class is modelled after the same API that SLF4J uses. It provides
 * wrappers on the current execution.</p>
 */
public final class MdcContext {
    /**
     * The key under which each execution stores its own context.
     */
    private static final TypeToken<MdcContext> CONTEXT_TOKEN = Types.token(MdcContext.class);

    /**
     * MDC values of this execution. SLF4J's MDC is thread based, so the values are stored here
     * between execution segments and restored into the MDC when a segment runs.
     */
    private Map<String, String> values = new HashMap<>();

    /**
     * Keys that are inherited (carried forward) to child executions, mapped from the key to inherit as
     * to the key whose value is inherited.
     */
    private Map<String, String> inheritedKeys;

    /**
     * Has this execution started?
     */
    private boolean started;

    // Only triggered via <code>create()</code> so use that exclusively.
    private MdcContext(Execution execution) {

        // Take over the inherited keys of the parent execution's context, if there is one.
        execution.maybeParent()
            .flatMap(ref -> ref.maybeGet(MdcContext.class))
            .ifPresent(parent -> {
                // Only a parent that recorded inheritable keys passes values on.
                if (parent.inheritedKeys != null) {
                    // Not checking whether the keys exist in the map or not. If they're not there, that means
                    // they are not there intentionally.
                    this.inheritedKeys = new HashMap<>(parent.inheritedKeys.size());
                    // Entries map the inherit-as key to the source key. For example, "peid"→"eid"
                    // copies the thread's "eid" value into this context as "peid".
                    for (Map.Entry<String, String> entry : parent.inheritedKeys.entrySet()) {
                        String parentKey = entry.getKey();
                        String inheritedKey = entry.getValue();
                        // The key is re-recorded under itself, so grandchildren receive the value
                        // under the same name. An initializer may replace this entry later.
                        this.inheritedKeys.put(parentKey, parentKey);
                        // This reads the thread's MDC at the time the constructor runs, not the
                        // parent's stored values.
                        this.values.put(parentKey, MDC.get(inheritedKey));
                    }
                }
            });

        // Store the context.
        execution.add(CONTEXT_TOKEN, this);
    }
    /// <editor-fold defaultstate="collapsed" desc="Retrievers">

    static MdcContext create(Execution execution) {
        // The constructor registers the new context in the execution.
        return new MdcContext(execution);
    }

    /**
     * Fetches MDC context object from <code>execution</code>
     *
     * @param execution use whose MDC needs to be fetch
     * @return MDC object for this execution.
     */
    public static MdcContext from(Execution execution) {
        // Fails if no context was created for the execution.
        return execution.get(CONTEXT_TOKEN);
    }

    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="Static API">

    /**
     * Puts provided context value for the key.
     *
     * <p>Uses MDC functionality of the logger engine.</p>
     *
     * @param key   name of the context field.
     * @param value value to associate with the field key.
     */
    public static void put(String key, String value) {
        // This writes only the thread's MDC. The value is saved into the context at the end of the
        // segment and is not inherited.
        MDC.put(key, value);
    }

    /**
     * Mark this mdc key to be inherit-able when creating a child execution.
     *
     * @param key   Key to be set and inherited.
     * @param value String instance to be set.
     */
    public static void putInherited(String key, String value) {
        putInheritable(key, value, key);
    }

    /**
     * Mark this mdc key to be inherit-able when creating a child execution. Use {@code remove(...)} method to remove this property.
     *
     * @param key         Value to be set.
     * @param value       String instance to be set.
     * @param inheritedAs Key to inherit as.
     */
    public static void putInheritable(String key, String value, String inheritedAs) {
        // Needs a current execution. The value is saved into the context when the segment ends.
        current().putAndRecord(key, value, inheritedAs);
    }

    /**
     * Get the MDC context value for a given key.
     *
     * <p>Uses MDC functionality of the logger engine.</p>
     *
     * @param key name of the field to get.
     * @return requested MDC field value.
     */
    public static String getValue(String key) {
        // Reads the thread's MDC directly, so it also works outside an execution.
        return MDC.get(key);
    }

    /**
     * Get the MDC context value for a given key, if there is a current execution.
     *
     * <p>Uses MDC functionality of the logger engine.</p>
     *
     * @param key name of the field to get.
     * @return requested MDC field value in {@link Optional}.
     */
    public static Optional<String> findValue(String key) {
        // Empty outside an execution, and also empty when the key has no value.
        return MdcContext.currentOpt().map(ctx -> MDC.get(key));
    }

    /**
     * Removes the MDC context value for a given key
     *
     * @param key name of the field to remove
     */
    public static void remove(String key) {
        // Also stops the key from being inherited by later children.
        MdcContext.current().removeValue(key);
    }

    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="Initializer API">

    /**
     * Sets the key's value.
     *
     * @param key   Key to be set.
     * @param value String instance to be set.
     */
    public void setValue(String key, String value) {
        // Values may only be set before the first segment. After that, the thread's MDC holds them
        // and replaces this map at the end of each segment.
        if (started) {
            throw new UnsupportedOperationException("Execution has already started");
        }
        values.put(key, value);
    }

    /**
     * Mark this mdc key to be inherit-able when creating a child execution.
     *
     * @param key       Key to be set.
     * @param value     String instance to be set.
     * @param inheritAs Key to inherit as.
     */
    public void setInheritedAs(String key, String value, String inheritAs) {
        // The value is set first, so a started context throws before any inheritance is recorded.
        setValue(key, value);
        this.recordInherited(key, inheritAs);
    }

    /**
     * Mark this mdc key to be inherit-able when creating a child execution.
     *
     * @param key   Value to be inherited.
     * @param value String instance to be set.
     */
    public void setInherited(String key, String value) {
        setInheritedAs(key, value, key);
    }

    /// </editor-fold>

    /// <editor-fold defaultstate="collapsed" desc="Implementation details">

    /**
     * Used by {@link #remove(String)}
     */
    private void removeValue(String key) {

        // Remove the key from inherited set.
        if (this.inheritedKeys != null) {
            this.inheritedKeys.remove(key);
        }

        MDC.remove(key);
    }


    private void putAndRecord(String key, String value, String inheritedAs) {
        recordInherited(key, inheritedAs);
        MDC.put(key, value);
    }

    private void recordInherited(String key, String inheritedAs) {
        if (this.inheritedKeys == null) {
            this.inheritedKeys = new HashMap<>();
        }
        // Keyed by the inherit-as name, so a later record for the same name replaces the source
        // key.
        this.inheritedKeys.put(inheritedAs, key);
    }

    private static MdcContext current() {
        // Fails outside an execution.
        return MdcContext.from(Execution.current());
    }

    private static Optional<MdcContext> currentOpt() {
        return Execution.currentOpt().map(MdcContext::from);
    }

    public static void runWithContext(Execution execution, ExecInterceptor.ExecType execType, Block executionSegment) throws Exception {
        MdcContext ctx = MdcContext.from(execution);
        // Once set, setValue and the setInherited variants throw.
        if (!ctx.started) {
            ctx.started = true;
        }

        // Restore this execution's values into the thread's MDC.
        MDC.setContextMap(ctx.values);

        // Run the execution segment.
        try {
            executionSegment.execute();
        } finally {
            // MDC is thread scoped, so capture the values changed by this segment
            // before the thread is handed to another execution.
            ctx.values = MDC.getCopyOfContextMap();

            // Clearing prevents the next execution on this thread from seeing these values.
            MDC.clear();
        }
    }

    /// </editor-fold>
}

/*
 * Serves two pretty-printed JSON views and is a ChainAction, the type InternalInfoAction mounts
 * under its secure prefix. config merges the raw configuration tree with each registered binding's
 * value, type and faults. features lists each Feature, split into plain and configurable ones.
 * Both go through a private copy of the ObjectMapper with sorted output and a "mask" filter
 * attached to every bean type. That filter writes *** for any property whose lowercased name
 * contains secret or password.
 */
package com.torronix.ratpack.internalinfo;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.ser.PropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimaps;
import com.google.common.reflect.TypeToken;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.common.collect.MapBuilders;
import com.torronix.enterprise.config.ConfigFault;
import com.torronix.enterprise.config.ConfigKeyHolder;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.Feature;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.jackson.Jackson;

@Singleton
final class ConfigFeaturesEndpoint implements ChainAction {

    private final ObjectMapper mapper;
    private final ObjectWriter prettyWriter;
    private final Set<Feature> features;
    private final Set<ConfigKeyHolder<?>> configRefs;
    private final ConfigProvider configBinder;

    @Inject
    ConfigFeaturesEndpoint(
        ObjectMapper objectMapper,
        Set<Feature> features,
        Set<ConfigKeyHolder<?>> configRefs,
        ConfigProvider configBinder) {
        // copy() leaves the shared mapper untouched. The mixin on Object gives all bean types the
        // "mask" filter id, and the filter provider resolves that id to SecretMaskingFilter.
        // Sorting keeps key order stable between calls.
        this.mapper = objectMapper.copy()
            .enable(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
            .enable(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS)
            .addMixIn(Object.class, MaskFilterMarker.class)
            .setFilterProvider(new SimpleFilterProvider().addFilter("mask", new SecretMaskingFilter()));
        this.features = features;
        this.configRefs = configRefs;
        this.configBinder = configBinder;
        // Built from the configured copy, so rendered output is sorted and masked too.
        prettyWriter = mapper.writer(new DefaultPrettyPrinter());
    }

    public void register(Chain chain) {
        chain
            .get("config", this::renderConfig)
            .get("features", this::renderFeatures);
    }

    @SuppressWarnings("unchecked")
    private void renderConfig(Context ctx) {
        // Works on a deep copy so the annotations added below do not alter the provider's root
        // node.
        ObjectNode node = configBinder.rootNode().deepCopy();
        for (ConfigKeyHolder<?> holder : configRefs) {
            // holder.path() is a JSON pointer such as /localToken. at returns a missing node when
            // any segment is absent.
            JsonNode target = node.at(JsonPointer.compile(holder.path()));
            if (target.isMissingNode()) {
                ObjectNode parent = node;
                // Creates the absent objects along the path. For /a/b with only an object at a, an
                // empty b is put under a. A non-object value at a segment is replaced by an empty
                // object, because putObject overwrites the key.
                for (String segment : holder.path().substring(1).split("/")) {
                    JsonNode child = parent.get(segment);
                    parent = child instanceof ObjectNode ? (ObjectNode) child : parent.putObject(segment);
                }
                target = parent;
            }

            // A node found at the path must be an object, or this cast throws ClassCastException.
            ObjectNode container = (ObjectNode) target;
            // convertValue serializes through the mask filter, so secret fields are already ***
            // here. A null bound value converts to null, hence the empty object.
            ObjectNode binding = mapper.convertValue(holder.binding().value, ObjectNode.class);
            if (binding == null) {
                binding = mapper.createObjectNode();
            }
            binding.put("@type", holder.type().toString());
            // set overwrites any earlier @binding key; withArray below appends to an existing
            // @faults array.
            container.set("@binding", binding);
            if (!holder.binding().faults.isEmpty()) {
                // For secret-like property names only the property name plus a note is shown, not
                // the fault message.
                container.withArray("@faults")
                    .addAll(MapBuilders.transform(holder.binding().faults, (ConfigFault fault) -> container.textNode(
                        isSensitiveName(fault.property.toLowerCase(Locale.ROOT))
                        ? fault.property + " (messaged masked)" : fault.message)));
            }
        }

        // As a Map, entries are ordered by ORDER_MAP_ENTRIES_BY_KEYS, which does not reorder
        // ObjectNode fields.
        ctx.render(Jackson.json(mapper.convertValue(node, Map.class), prettyWriter));
    }

    private void renderFeatures(Context ctx) {
        // Wraps each feature, sorts by key, then groups by wrapper class. Multimaps.index keeps
        // the sorted order within each group, and an empty group renders as an empty list.
        ListMultimap<Class<?>, FeatureInfo> multimap = Multimaps.index(
            FluentIterable.from(features)
                .transform(feature -> feature instanceof ConfigurableFeature
                    ? new ConfiguredFeatureInfo((ConfigurableFeature<?>) feature)
                    : new FeatureInfo(feature)
                )
                .toSortedList(Comparator.comparing((FeatureInfo info) -> info.key)),
            info -> info instanceof ConfiguredFeatureInfo ? ConfiguredFeatureInfo.class : FeatureInfo.class
        );
        ctx.render(Jackson.json(ImmutableMap.of(
            "features", multimap.get(FeatureInfo.class),
            "configurableFeatures", multimap.get(ConfiguredFeatureInfo.class)
        ), prettyWriter));
    }

    /**
     * Substring match on an already-lowercased name; for example dbPassword lowered to dbpassword
     * matches.
     */
    private static boolean isSensitiveName(String name) {
        return name.contains("secret") || name.contains("password");
    }

    @Override
    public void execute(Chain chain) throws Exception {
        register(chain);
    }

    @KeepProperties
    private static class FeatureInfo {
        public final Class<? extends Feature> featureClass;
        public final String key;
        public final boolean optional;
        public final boolean enabled;
        public final boolean requestOverridable;
        public final boolean exposeToUi;

        private FeatureInfo(Feature feature) {
            this.featureClass = feature.featureClass();
            this.key = feature.key();
            this.optional = feature.isOptional();
            this.enabled = feature.isEnabled();
            this.requestOverridable = feature.isRequestOverridable();
            this.exposeToUi = feature.isExposeToUi();
        }

    }

    @KeepProperties
    private static final class ConfiguredFeatureInfo extends FeatureInfo {
        public final Class<?> confClass;
        public final Object conf;

        private ConfiguredFeatureInfo(ConfigurableFeature<?> feature) {
            super(feature);
            // Resolves ConfigurableFeature's type argument against the feature's runtime class to
            // report its config class.
            this.confClass = TypeToken.of(feature.getClass())
                .resolveType(ConfigurableFeature.class.getTypeParameters()[0])
                .getRawType();
            // Later rendered through prettyWriter, so its secret-named fields are masked.
            this.conf = feature.conf();
        }
    }

    /**
     * Empty class whose only role is carrying the "mask" filter id into the Object mixin.
     */
    @JsonFilter("mask")
    private static final class MaskFilterMarker {}

    private static final class SecretMaskingFilter extends SimpleBeanPropertyFilter {
        @Override
        public void serializeAsField(Object pojo, JsonGenerator jgen, SerializerProvider provider, PropertyWriter writer) throws Exception {
            // The name is kept, but the value is always the string ***, whatever its type or even
            // null.
            if (isSensitiveName(writer.getName().toLowerCase(Locale.ROOT))) {
                jgen.writeStringField(writer.getName(), "***");
            } else {
                writer.serializeAsField(pojo, jgen, provider);
            }
        }
    }

}

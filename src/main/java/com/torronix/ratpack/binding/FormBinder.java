/*
 * Turns request query strings, form bodies (including uploaded files) and JSON bodies into typed
 * objects. Each path produces a CsrfWrapper around the target type, so one top-level object holds
 * both the "_csrf_mitigation" token and the target's own fields. Query and form input is first
 * flattened into a map by buildParams, then converted by formMapper. JSON text is read directly by
 * jsonMapper. Every path ends in checkAndUnwrap, which checks the token when required, then runs
 * the Validator. Parse, conversion and validation failures become UnprocessableEntityException,
 * which reports status 422.
 */
package com.torronix.ratpack.binding;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimap;
import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.java.Preconditions2;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.csrf.CsrfProtection;
import com.torronix.ratpack.validation.Validator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.form.Form;
import ratpack.form.UploadedFile;
import ratpack.func.Action;
import ratpack.handling.Context;
import ratpack.http.HttpMethod;
import ratpack.http.Status;

@Singleton
public final class FormBinder {

    private static final Logger log = LoggerFactory.getLogger(FormBinder.class);

    private final ObjectMapper formMapper;
    private final ObjectMapper jsonMapper;
    private final Validator validator;

    @Inject
    public FormBinder(ObjectMapper objectMapper, Validator validator) {
        // A single string parameter can fill a list or array field. Unknown form fields are
        // ignored rather than failing. UploadModule lets UploadedFile objects pass through
        // convertValue unchanged.
        this.formMapper = objectMapper.copy()
            .enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .registerModule(new UploadModule());
        // Has no UploadModule because JSON bodies never carry uploaded files; it also ignores
        // unknown properties.
        this.jsonMapper = objectMapper.copy()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        this.validator = validator;
    }

    /**
     * Has no fields, so with unknown properties ignored every submitted field is dropped; binding
     * to it only checks the CSRF token and runs validation on an empty object.
     */
    @KeepProperties
    private static final class Validated {}

    /**
     * Reads and discards the form so the returned operation fails only if the CSRF check or
     * validation fails.
     */
    public Operation validateOperation(Context ctx) {
        return bindForm(ctx, Validated.class).operation();
    }

    public <T> Promise<T> bindQuery(Context ctx, Class<T> type) {
        return bindQueryWith(ctx, type, Action.noop(), true);
    }

    /**
     * Binds the query parameters but doesn't call the {@link Validator}
     */
    public <T> Promise<T> bindQueryUnvalidated(Context ctx, Class<T> type) {
        return bindQueryWith(ctx, type, Action.noop(), false);
    }

    /**
     * Query parameters named "feature." followed by anything are dropped, and no files are
     * involved. A CSRF token is required only for POST, PUT, PATCH and DELETE. Because the work
     * runs inside Promise.sync, exceptions from binding surface as the promise's error.
     */
    public <T> Promise<T> bindQueryWith(
        Context ctx, Class<T> type, Action<? super ImmutableMap.Builder<String, Object>> defaults, boolean validate
    ) {
        return Promise.sync(() -> checkAndUnwrap(
            ctx,
            convertParams(
                buildParams(
                    ctx.getRequest().getQueryParams().asMultimap(),
                    ImmutableMultimap.of(),
                    defaults,
                    FormBinder::isFeatureParam
                ),
                type
            ),
            type,
            isWriteMethod(ctx),
            validate));
    }

    /**
     * Requires a valid CSRF token in the JSON body; bindJsonUnprotected is the same read without
     * that check.
     */
    public <T> Promise<T> bindJson(Context ctx, Class<T> type) {
        return bindJsonInternal(ctx, type, true);
    }

    public <T> Promise<T> bindJsonUnprotected(Context ctx, Class<T> type) {
        return bindJsonInternal(ctx, type, false);
    }

    public <T> Promise<T> bindFormUnprotected(Context ctx, Class<T> type) {
        return bindFormInternal(ctx, type, false, Action.noop());
    }

    /**
     * The whole body is parsed as a form; on failure the raw form text is logged and included in
     * the 422 exception message.
     */
    private static Promise<Form> readForm(Context ctx, Class<?> type) {
        return ctx.getRequest().getBody().map(data -> {
            try {
                return ctx.parse(data, Form.form());
            } catch (Exception e) {
                String s = "Unable to parse form data while binding type " + type.getCanonicalName() + " [formData: " + data.getText() + "]";
                log.error(s, e);
                throw new UnprocessableEntityException(s, e);
            }
        });
    }

    public <T> Promise<T> bindForm(Context ctx, Class<T> type) {
        return bindFormInternal(ctx, type, true, Action.noop());
    }

    public <T> Promise<T> bindFormWith(
        Context ctx, Class<T> type, Action<? super ImmutableMap.Builder<String, Object>> defaults
    ) {
        return bindFormInternal(ctx, type, true, defaults);
    }

    private static final class CsrfWrapper<T> {

        /**
         * Builds the runtime type CsrfWrapper<type> with Guava's TypeToken so Jackson knows the
         * concrete class to build for value, despite erasure of T.
         */
        static <T> Type wrapperType(Class<T> type) {
            return new TypeToken<CsrfWrapper<T>>() {}.where(new TypeParameter<T>() {}, type).getType();
        }

        @JsonProperty("_csrf_mitigation")
        public String csrfToken;

        /**
         * Unwrapping means the target's fields sit beside the token in the same object; for
         * example, {"_csrf_mitigation":"t","name":"x"} gives csrfToken "t" and value.name "x".
         */
        @JsonUnwrapped
        @JsonProperty("value")
        public T value;
    }

    /**
     * Form fields and uploaded files are both bound, no parameter is filtered out, and validation
     * always runs.
     */
    private <T> Promise<T> bindFormInternal(
        Context ctx, Class<T> type, boolean requireCsrfProtection, Action<? super ImmutableMap.Builder<String, Object>> defaults
    ) {
        return readForm(ctx, type).map(form ->
            checkAndUnwrap(
                ctx,
                convertParams(
                    buildParams(
                        form.asMultimap(),
                        form.files().asMultimap(),
                        defaults,
                        s -> false
                    ),
                    type
                ),
                type,
                requireCsrfProtection,
                true
            ));
    }

    /**
     * For a non-JSON content type, a 415 response is sent and the returned promise yields null
     * instead of a bound value.
     */
    private <T> Promise<T> bindJsonInternal(Context ctx, Class<T> type, boolean requireCsrfProtection) {
        if (!ctx.getRequest().getContentType().isJson()) {
            ctx.clientError(Status.UNSUPPORTED_MEDIA_TYPE.getCode());
            return Promise.ofNull();
        } else {
            // A read or mapping failure becomes a 422 that carries the raw JSON text; unlike
            // readForm, nothing is logged here.
            return ctx.getRequest().getBody().map(data -> {
                String text = data.getText();
                try {
                    //noinspection unchecked
                    return (FormBinder.CsrfWrapper<T>) this.jsonMapper.readValue(text, formMapper.constructType(CsrfWrapper.wrapperType(type)));
                } catch (Exception e) {
                    String s = "Unable to parse json data while binding type " + type.getCanonicalName() + " [jsonData: " + text + "]";
                    throw new UnprocessableEntityException(s, e);
                }
            }).map(wrapper -> checkAndUnwrap(ctx, wrapper, type, requireCsrfProtection, true));
        }
    }

    /**
     * Any conversion failure, such as a value that cannot become the field's type, is rethrown as
     * a 422 naming the target class.
     */
    private <T> CsrfWrapper<T> convertParams(Map<String, Object> params, Class<T> type) {
        try {
            //noinspection unchecked
            return (CsrfWrapper<T>) formMapper.convertValue(
                params,
                formMapper.constructType(FormBinder.CsrfWrapper.wrapperType(type))
            );
        } catch (Exception e) {
            throw new UnprocessableEntityException("Failed to convert input to " + type.getName(), e);
        }
    }

    /**
     * Defaults are filled in first and then overridden by request values. Files are added last, so
     * a file under the same key as a text field replaces it.
     */
    private static Map<String, Object> buildParams(
        Multimap<String, String> input,
        Multimap<String, UploadedFile> files,
        Action<? super ImmutableMap.Builder<String, Object>> defaults,
        Predicate<String> paramFilter
    ) throws Exception {
        // Guava's ImmutableMap builder throws if the defaults action puts the same key twice; the
        // copy into a HashMap makes the result mutable.
        Map<String, Object> map = new HashMap<>(defaults.with(ImmutableMap.<String, Object>builder()).build());
        for (Map.Entry<String, Collection<String>> entry : input.asMap().entrySet()) {
            String key = entry.getKey();
            Collection<String> value = entry.getValue();
            // Filtered keys are skipped. A key whose values are all blank keeps an existing
            // default. For example, with default page=1, "page=" leaves 1 while "page=3" stores
            // "3". With no default, the blank value is stored.
            if (!paramFilter.test(key) && !(Iterables.all(value, StringUtils::isBlank) && map.containsKey(key))) {
                map.put(key, singleOrList(value));
            }
        }

        for (Map.Entry<String, Collection<UploadedFile>> entry : files.asMap().entrySet()) {
            String key = entry.getKey();
            Collection<UploadedFile> value = entry.getValue();
            if (!paramFilter.test(key)) {
                // Stored as the whole collection even for one file; the UploadedFile deserializer
                // expects that array form.
                map.put(key, value);
            }
        }

        return map;
    }

    /**
     * The token is checked before validation. A ConstraintViolationException is wrapped with its
     * cause kept, so mapConstraintViolations can rethrow the original violation.
     */
    private <T> T checkAndUnwrap(
        Context ctx,
        FormBinder.CsrfWrapper<T> input,
        Class<T> type,
        boolean requireCsrfProtection,
        boolean validate
    ) {
        if (requireCsrfProtection) {
            CsrfProtection.validateToken(ctx, input.csrfToken);
        }

        if (validate) {
            try {
                validator.validate(input.value);
            } catch (ConstraintViolationException e) {
                throw new UnprocessableEntityException("Validation failure for " + type.getSimpleName(), e);
            }
        }

        return input.value;
    }

    /**
     * Only these methods require a CSRF token when binding query parameters; GET and HEAD do not.
     */
    private static boolean isWriteMethod(Context ctx) {
        HttpMethod method = ctx.getRequest().getMethod();
        return method.isPost() || method.isPut() || method.isPatch() || method.isDelete();
    }

    private static boolean isFeatureParam(String name) {
        return name.startsWith("feature.");
    }

    /**
     * One value becomes the bare value and several become an immutable list. With
     * ACCEPT_SINGLE_VALUE_AS_ARRAY, the bare form still binds to list fields.
     */
    private static Object singleOrList(Collection<?> values) {
        return values.size() == 1 ? values.iterator().next() : ImmutableList.copyOf(values);
    }

    /**
     * This is a hack to unwrap the json representation for an {@link UploadedFile}.
     */
    private static class UploadModule extends SimpleModule {
        /**
         * During convertValue, the serializer writes each UploadedFile as an embedded object in
         * Jackson's token buffer, and the deserializer takes that same object back out.
         */
        private UploadModule() {
            addDeserializer(UploadedFile.class, new StdDeserializer<UploadedFile>(UploadedFile.class) {
                public UploadedFile readUpload(JsonParser p, DeserializationContext ctxt) throws IOException {
                    // Reads past the current token and requires an embedded object next, matching
                    // the one-element array built in buildParams.
                    if (p.nextToken() != JsonToken.VALUE_EMBEDDED_OBJECT) {
                        throw new AssertionError("Expected " + JsonToken.VALUE_EMBEDDED_OBJECT + " but found " + p.currentToken());
                    }
                    Object embeddedObject = p.getEmbeddedObject();
                    if (embeddedObject instanceof UploadedFile) {
                        // The array must close right after the file, so a field holding one
                        // UploadedFile accepts exactly one upload; otherwise the check fails with
                        // the current field name.
                        Preconditions2.checkState(
                            p.nextToken() == JsonToken.END_ARRAY,
                            p::currentName);
                        return (UploadedFile) embeddedObject;
                    } else {
                        throw new IllegalStateException(embeddedObject + " is not an UploadedFile");
                    }
                }

                @Override
                public UploadedFile deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
                    return readUpload(p, ctxt);
                }
            });
            addSerializer(new StdSerializer<UploadedFile>(UploadedFile.class) {

                public void writeUpload(UploadedFile value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                    gen.writeEmbeddedObject(value);
                }

                @Override
                public void serialize(UploadedFile value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                    writeUpload(value, gen, provider);
                }
            });
        }
    }
}

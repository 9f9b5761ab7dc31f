/*
 * Limits a JSON schema custom definition to one Java class. provideCustomSchemaDefinition compares
 * each resolved type's erased class with the class given at construction. On a match it hands off
 * to createDefinition; for any other type it returns null, so the generator falls back to other
 * providers or its standard definition.
 */
package com.torronix.enterprise.api.common.json.schema;

import com.fasterxml.classmate.ResolvedType;
import com.github.victools.jsonschema.generator.CustomDefinition;
import com.github.victools.jsonschema.generator.CustomDefinitionProviderV2;
import com.github.victools.jsonschema.generator.SchemaGenerationContext;
import com.torronix.nullability.Nullable;

import java.util.function.BiFunction;

public abstract class ClassBoundDefinitionProvider implements CustomDefinitionProviderV2 {

    private final Class<?> erasedType;

    protected ClassBoundDefinitionProvider(Class<?> type) {
        this.erasedType = type;
    }

    /**
     * Wraps a BiFunction in an anonymous subclass, so a single-class definition needs no named
     * subclass.
     */
    public static ClassBoundDefinitionProvider of(
        Class<?> type,
        BiFunction<? super ResolvedType, ? super SchemaGenerationContext, ? extends CustomDefinition>
            definitionFunction) {
        return new ClassBoundDefinitionProvider(type) {
            @Override
            protected
            CustomDefinition createDefinition(ResolvedType javaType, SchemaGenerationContext context) {
                return definitionFunction.apply(javaType, context);
            }
        };
    }

    protected abstract CustomDefinition createDefinition(ResolvedType javaType, SchemaGenerationContext context);

    @Override
    @Nullable
    public CustomDefinition provideCustomSchemaDefinition(ResolvedType javaType, SchemaGenerationContext context) {
        // This is equality, not assignability: when bound to Map, a HashMap type has erased class
        // HashMap and gets null here.
        if (javaType.getErasedType().equals(erasedType)) {
            return createDefinition(javaType, context);
        } else {
            return null;
        }
    }
}

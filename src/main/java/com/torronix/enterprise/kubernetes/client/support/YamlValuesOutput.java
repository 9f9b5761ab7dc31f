/*
 * Writes an entry as a single YAML mapping: write opens the mapping, lets the action add fields,
 * for example through writeField, and then closes it.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.fasterxml.jackson.core.StreamWriteFeature;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.torronix.nullability.Nullable;

import java.io.IOException;
import java.io.OutputStream;

import ratpack.func.Action;
import ratpack.util.Exceptions;

public class YamlValuesOutput extends BaseOutput {

  private final Action<YAMLGenerator> valuesWriter;

  public YamlValuesOutput(String path, Action<YAMLGenerator> writeValues) {
    super(path);
    this.valuesWriter = writeValues;
  }

  @Override
  public void write(OutputStream out) throws IOException {
    YAMLGenerator yamlGen = createGenerator2(out);
    yamlGen.writeStartObject();
    // If the action throws, the exception is rethrown unchecked, and the mapping is neither ended
    // nor the generator closed.
    Exceptions.uncheck(() -> valuesWriter.execute(yamlGen));
    yamlGen.writeEndObject();
    // Closing flushes the buffered YAML; the target stream stays open because AUTO_CLOSE_TARGET is
    // off.
    yamlGen.close();
  }


  private static YAMLGenerator createGenerator2(OutputStream out) throws IOException {
    // No leading --- marker is written, and quotes appear only where YAML needs them.
    return YAMLFactory.builder()
      .disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER)
      .enable(YAMLGenerator.Feature.MINIMIZE_QUOTES)
      .disable(StreamWriteFeature.AUTO_CLOSE_TARGET)
      .build()
      .createGenerator(out);
  }


  public static void writeField(YAMLGenerator yamlGen, String fieldName, @Nullable Object fieldValue) throws IOException {
    yamlGen.writeFieldName(fieldName);
    // Nulls become YAML null; other values are written as their toString text.
    if (fieldValue == null) {
      yamlGen.writeNull();
    } else {
      yamlGen.writeString(fieldValue.toString());
    }
  }
}

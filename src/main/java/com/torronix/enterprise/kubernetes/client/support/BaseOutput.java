/*
 * Shared base for bundle entries that stores the path given at construction and returns it from
 * getPath; subclasses supply write.
 */
package com.torronix.enterprise.kubernetes.client.support;

import com.torronix.enterprise.java.Preconditions2;

import java.util.regex.Pattern;

abstract class BaseOutput implements Output {

  private static final Pattern specialPathPattern = Pattern.compile("^(\\|/|\\.\\.).*");
  private final String path;

  BaseOutput(String path) {
    // This check is an assert, so it runs only when assertions are enabled.
    assert !specialPathPattern.matcher(path).matches() :
      "Output path can not start with any of these special patterns `\\,/,..`, " + path;
    this.path = Preconditions2.checkNotNull(path);
  }

  @Override
  public String getPath() {
    return path;
  }
}

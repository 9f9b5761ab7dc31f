/*
 * Installs RatpackModule, then binds PromiseRetrier so Guice can inject it.
 */
package com.torronix.ratpack.retry;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.core.RatpackModule;

public final class RetryModule extends GuiceModule {

  @Override
  protected void configure() {
    install(new RatpackModule());

    // Its Singleton annotation makes Guice share one retrier.
    bind(PromiseRetrier.class);
  }

}

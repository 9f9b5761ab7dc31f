/*
 * Calls one bound default method with an argument array, passing on any Throwable.
 */
package com.torronix.proxy;

/**
 * Invokes one default method on one proxy.
 */
@FunctionalInterface
public interface DefaultMethodInvoker {

    Object invoke(Object[] args) throws Throwable;
}

/*
 * Wraps every execution segment so MdcContext loads that execution's values into the thread MDC
 * before it runs and saves them afterwards.
 */
package com.torronix.ratpack.exec.logging.mdc;

import javax.inject.Singleton;

import ratpack.exec.ExecInterceptor;
import ratpack.exec.Execution;
import ratpack.func.Block;

@Singleton
final class MdcInterceptor implements ExecInterceptor {

    @Override
    public void intercept(Execution execution, ExecType execType, Block executionSegment) throws Exception {
        MdcContext.runWithContext(execution, execType, executionSegment);
    }
}

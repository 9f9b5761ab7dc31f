package com.torronix.ratpack.notfound;

import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.handling.Context;

/**
 * Defines the Not Found routes within the application.
 */
public final class NotFoundRoutes implements Action<Chain> {

	/**
	 * Maps GET "not-found" to Ratpack's standard 404 response through Context::notFound.
	 */
	public void addRoutes(Chain chain) {
		chain
			.get("not-found", Context::notFound);
	}

	@Override
	public void execute(Chain chain) throws Exception {
		addRoutes(chain);
	}
}

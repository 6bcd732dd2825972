package com.ib.nia.control.handler;

/** Set in tests of the handlers: a handler then takes only the first message of a batch. */
public final class HandlerFlags {
	public static boolean skipFlag;

	private HandlerFlags() {
	}
}

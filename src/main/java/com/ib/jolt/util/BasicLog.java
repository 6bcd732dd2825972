package com.ib.jolt.util;

/**
 * Where the library's log lines go, level by level, once the application installs one.
 */
public interface BasicLog {

	void error(String msg, Throwable t);

	void error(String msg);

	void log(String msg);

	void warning(String msg);

	void debug(String msg);
}

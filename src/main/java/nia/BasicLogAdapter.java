/*
 * Implements BasicLog by routing its error, log, warning and debug calls to the matching
 * ChartUtils logging methods, and install registers a new adapter with BasicLogger.
 */
package nia;

import com.ib.jolt.util.BasicLog;
import com.ib.jolt.util.BasicLogger;

import jutils.ChartUtils;

public class BasicLogAdapter implements BasicLog {

    public static void install() {
        BasicLogger.setBasicLog(new BasicLogAdapter());
    }

    @Override
    public void error(String msg, Throwable t) {
        // Only this overload passes the Throwable on, through logError rather than error.
        ChartUtils.logError(msg, t);
    }

    @Override
    public void error(String msg) {
        ChartUtils.error(msg);
    }

    @Override
    public void log(String msg) {
        ChartUtils.log(msg);
    }

    @Override
    public void warning(String msg) {
        ChartUtils.warning(msg);
    }

    @Override
    public void debug(String msg) {
        ChartUtils.debug(msg);
    }
}

/*
 * Implements the Commons Logging Log interface so that only warnings, errors and fatal messages
 * are kept. Debug, trace and info calls do nothing and report themselves disabled. Kept messages
 * go to the IA adapter found through Directory. They are wrapped as LogMessage, or as LogEntry
 * when a throwable comes with them.
 */
package calvarel.ia.http;

import org.apache.commons.logging.Log;

import calvarel.Directory;
import calvarel.IaAdapterIf;

public class IaHttpLogger implements Log {

    /**
     * The level names that are stored with each record; LogEntry.toString shows them in brackets.
     */
    private static final String errorLevel = "ERROR";
    private static final String fatalLevel = "FATAL";
    private static final String warnLevel = "WARN";
    public static boolean logEnabled = false;

    /**
     * The name is ignored, so every instance behaves the same; Commons Logging's factory builds
     * Log implementations through a String constructor like this one.
     */
    public IaHttpLogger(String string) {
    }

    @Override
    public void debug(Object o) {
    }

    @Override
    public void debug(Object o, Throwable thrwbl) {
    }

    @Override
    public void trace(Object o) {
    }

    @Override
    public void trace(Object o, Throwable thrwbl) {
    }

    @Override
    public void info(Object o) {
    }

    @Override
    public void info(Object o, Throwable thrwbl) {
    }

    /**
     * Reporting false lets callers who check first skip building trace, info and debug messages.
     */
    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void error(Object o) {
        writeLog(errorLevel, o);
    }

    @Override
    public void error(Object o, Throwable thrwbl) {
        writeLog(errorLevel, o, thrwbl);
    }

    @Override
    public void fatal(Object o) {
        writeLog(fatalLevel, o);
    }

    @Override
    public void fatal(Object o, Throwable thrwbl) {
        writeLog(fatalLevel, o, thrwbl);
    }

    @Override
    public void warn(Object o) {
        writeLog(warnLevel, o);
    }

    @Override
    public void warn(Object o, Throwable thrwbl) {
        writeLog(warnLevel, o, thrwbl);
    }

    @Override
    public boolean isWarnEnabled() {
        // Warn, error and fatal report enabled, matching the levels that writeLog forwards.
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isFatalEnabled() {
        return true;
    }

    /**
     * The adapter is looked up on each call, so one registered after this logger was created is
     * still used. With no adapter, the message is dropped.
     */
    private void writeLog(String level, Object message) {
        IaAdapterIf adapter = Directory.getInstance().getIaAdapter();
        if (adapter != null) {
            adapter.logMessage(new LogMessage(level, message));
        }
    }

    /**
     * Uses the same adapter lookup as above, with the throwable carried in a LogEntry.
     */
    private void writeLog(String level, Object message, Throwable t) {
        IaAdapterIf adapter = Directory.getInstance().getIaAdapter();
        if (adapter != null) {
            adapter.logMessage(new LogEntry(level, message, t));
        }
    }
}

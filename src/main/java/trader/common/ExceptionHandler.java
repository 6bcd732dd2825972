package trader.common;

import jutils.ChartUtils;

/**
 * Logs the exceptions handed to it.
 */
public class ExceptionHandler
{
    public static void handle(Throwable t)
    {
        // The throwable is only logged. Nothing is rethrown.
        ChartUtils.logError("custom exception handler", t);
    }
}

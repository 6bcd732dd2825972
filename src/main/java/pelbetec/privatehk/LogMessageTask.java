/*
 * Logs a message through ChartUtils, tagged with the owner's target formatted by MessageFormatter;
 * it runs as a Runnable so the logging can be done on another thread.
 */
package pelbetec.privatehk;

import jutils.ChartUtils;

/**
 * Logs a message for its source.
 */
class LogMessageTask implements Runnable {

    final String message;

    @Override
    public void run() {
        ChartUtils.log(MessageFormatter.format(this.owner.target), this.message);
    }
    final LogContext owner;

    LogMessageTask(
            final LogContext owner,
            String message) {
        this.owner = owner;
        this.message = message;
    }
}

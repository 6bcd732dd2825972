/*
 * Carries out the two answers to the SSL prompt: reconnect through the client's reconnector, or
 * log, shut the client down, flush the log and end the JVM.
 */
package jclient;

import jutils.ChartUtils;

/**
 * Handles the user's decision when the login requires an SSL connection.
 */
class SslLoginHandler implements SslPromptListener {

    private final SslLoginPrompt outerInstance;

    SslLoginHandler(SslLoginPrompt i) {
        outerInstance = i;
    }

    @Override
    public void onUserReconnectWithSsl() {
        ChartUtils.log("Need SSL: reconnect with SSL");
        outerInstance.client.connection().reconnector().reconnectWithSsl();
    }

    @Override
    public void onUserTerminateLogin() {
        ChartUtils.log("Need SSL: exit application");
        // The log is flushed before System.exit(0) so that the exit messages are written; the exit
        // status is 0 even though the login was ended.
        outerInstance.client.shutdown(false);
        ChartUtils.log("Application exit");
        ChartUtils.flush();
        System.exit(0);
    }

}

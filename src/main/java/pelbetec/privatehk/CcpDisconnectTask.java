/*
 * Runnable that writes a status line and then disconnects the CCP connection reached through the
 * given application context.
 */
package pelbetec.privatehk;

import jclient.AppContext;

import obtator.jutils.StatusLog;

final class CcpDisconnectTask implements Runnable {
    final StatusLog log;
    final AppContext context;

    CcpDisconnectTask(final StatusLog log, final AppContext appContext) {
        this.log = log;
        context = appContext;
    }

    @Override
    public void run() {
        log.write("Disconnecting CCP");
        context.ccpManager().connection().disconnect();
    }
}

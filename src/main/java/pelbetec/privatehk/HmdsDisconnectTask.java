/*
 * Walks the HMDS farm connections of the market data manager, writing a status line and
 * disconnecting each in turn. An error on one connection is logged with its exception message, and
 * the walk goes on to the next.
 */
package pelbetec.privatehk;

import java.util.Iterator;

import jclient.AppContext;

import rallero.FarmConnection;

import obtator.jutils.StatusLog;

final class HmdsDisconnectTask implements Runnable {
    final AppContext context;
    final StatusLog log;

    HmdsDisconnectTask(final AppContext appContext, final StatusLog log) {
        context = appContext;
        this.log = log;
    }

    @Override
    public void run() {
        for (Iterator iterator = context.marketDataManager().hmdsFarms().connections().iterator(); iterator.hasNext();) {
            final FarmConnection client = (FarmConnection) iterator.next();
            try {
                log.write(new StringBuilder().append("Disconnecting HMDS ").append(client.getFarm().getName()).toString());
                client.disconnect();
            } catch (Exception exception) {
                log.write(new StringBuilder().append("Error: ").append(exception.getMessage()).toString());
            }
            // A nonzero flowFlag ends the walk after the first connection, whether its disconnect
            // succeeded or not.
            if (PrivateHotkeyAction.flowFlag != 0) {
                break;
            }
        }
    }
}

/*
 * Walks the market data farm connections of the market data manager, writing a status line and
 * disconnecting each in turn. A failure on one connection is logged with its exception message,
 * and the walk goes on to the next.
 */
package pelbetec.privatehk;

import java.util.Iterator;

import jclient.AppContext;

import rallero.FarmConnection;

import obtator.jutils.StatusLog;

final class MdFarmDisconnectTask implements Runnable {
    final AppContext context;
    final StatusLog log;

    MdFarmDisconnectTask(final AppContext appContext, final StatusLog log) {
        context = appContext;
        this.log = log;
    }

    @Override
    public void run() {
        for (Iterator iterator = context.marketDataManager().mdFarms().connections().iterator(); iterator.hasNext();) {
            final FarmConnection client = (FarmConnection) iterator.next();
            try {
                log.write(new StringBuilder().append("Disconnecting MD farm ").append(client.getFarm().getName()).toString());
                client.disconnect();
            } catch (Exception exception) {
                log.write(new StringBuilder().append("Error: ").append(exception.getMessage()).toString());
            }
            // A nonzero flowFlag ends the walk after the first connection, whatever the outcome of
            // its disconnect.
            if (PrivateHotkeyAction.flowFlag != 0) {
                break;
            }
        }
    }
}

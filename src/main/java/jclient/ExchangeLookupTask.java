/*
 * Handles a security definition reply by adding to the owning ticker menu the first menu found for
 * a detail's exchange, then scheduling the callback through ChartUtils.runLater whether the lookup
 * succeeded or failed.
 */
package jclient;

import jclient.selectmenu.SelectMenu;
import elrelin.SecDefDetail;
import elrelin.SecDefResponse;
import jutils.ChartUtils;

class ExchangeLookupTask extends SecDefHandler {

    final Runnable callback;
    final TickerMenu owner;
    ExchangeLookupTask(TickerMenu owner, final Runnable deferred) {
        this.owner = owner;
        callback = deferred;
    }

    @Override
    protected void onResult(final SecDefResponse message) {
        SelectMenu menu = null;
        // The loop stops at the first detail whose exchange has a menu, so at most one menu is
        // added per reply.
        for (final SecDefDetail detail: message.getDetails()) {
            if ((menu = TickerMenu.findMenu(owner, detail.getExchange())) != null) {
                owner.addMenu(TypeMenu.Accelerators.HOME_EXHCANGE_LOOKUP, menu);
                break;
            }
        }

        ChartUtils.runLater(callback);
    }

    @Override
    protected void onError(final SecDefResponse message) {
        ChartUtils.runLater(callback);
    }

}

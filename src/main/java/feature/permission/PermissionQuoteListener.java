/*
 * Listens to the client's market record during a market-data permission request. Once the top
 * quote has a bid, ask, last or close, or the record reports an error, it derives a permission
 * state. That state is handed to a PermissionUpdateTask, which is queued on the request's executor
 * rather than run inside the update callback.
 */
package feature.permission;

import java.util.List;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.TopQuoteRecord;

import rallero.TopQuote;

import jutils.thread.TaskExecutor;

class PermissionQuoteListener implements PermissionSubscriber {

    final MktDataPermissionRequester factory;

    final TaskExecutor thread;

    final Article client;

    final PermissionStateHolder state;
    final PermissionManager owner;
    final PermissionCallback callback;

    PermissionQuoteListener(MktDataPermissionRequester factory, TaskExecutor thread,
        Article client, PermissionStateHolder state, PermissionManager owner,
        PermissionCallback callback) {
        this.factory = factory;
        this.thread = thread;
        this.client = client;
        this.state = state;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public List<TopQuote> getQuotes() {
        return PermissionManager.getTopQuotes();
    }

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    @Override
    public void onRecordUpdate(RecordIds rec) {
        // Assumes updates come from a MarketRecord; any other RecordIds would fail the cast.
        MarketRecord mkt = (MarketRecord) rec;
        TopQuoteRecord tq = mkt.getTopQuote();

        // A quote with none of these fields set and no error is ignored, and the listener waits
        // for the next update.
        boolean tqPopulated = tq.hasBid() || tq.hasAsk() || tq.hasLast() || tq.hasClose() || false;
        if (tqPopulated || mkt.hasError()) {
            PermissionState newState = PermissionState.deriveState(mkt);

            thread.execute(new PermissionUpdateTask(this, newState,
                this));
        }
    }

    @Override
    public void subscribe() {
        // Registers without the 100 argument that PermissionTimeoutTask passes.
        client.getMarketRecord().addListener(this);
    }

}

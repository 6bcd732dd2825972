/*
 * Query callback that acknowledges responses without acting on them. Each response yields
 * Runnables.EMPTY, and a response flagged as unknown is also logged with its query id. resolve
 * returns null and service events are ignored.
 */
package rallero.paced;

import solleza.xml.QueryResponse;

import jconnection.service.ServiceEvent;

import jutils.ChartUtils;
import jutils.pattern.Runnables;

final class QueryResponseHandler implements QueryCallback {
    final SettingsFlags handler;
    private QueryResponseHandler(SettingsFlags handler) { this.handler = handler; }

    @Override
    public Runnable handleResponse(QueryResponse response, String text, byte[] data, boolean known) {
        if (!known) {
            ChartUtils.log("Unknown queryId: " + response.getQueryId());
            return Runnables.EMPTY;
        } else {
            return Runnables.EMPTY;
        }
    }

    @Override
    public Resolution resolve(Object source) {
        return null;
    }

    @Override
    public void handleEvent(ServiceEvent event) {
    }

    /**
     * The marker is discarded; only the SettingsFlags handler is kept.
     */
    QueryResponseHandler(SettingsFlags handler, Marker marker) {
        this(handler);
    }
}

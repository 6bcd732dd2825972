package rallero.paced;

import jconnection.service.ServiceEvent;

import solleza.xml.QueryResponse;

/**
 * Receives the responses and service events of paced queries.
 */
interface QueryCallback {

    /**
     * Handles a query's response; known tells whether the query id is one this client sent.
     * @return the work to run after the response, never null
     */
    Runnable handleResponse(QueryResponse response, String text, byte[] data, boolean known);

    /** The resolution the source's queries are made at, or null for the default. */
    Resolution resolve(Object source);

    void handleEvent(ServiceEvent event);
}

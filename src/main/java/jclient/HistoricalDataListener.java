package jclient;

import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

/**
 * Keeps ClientContext's record of whether historical data is loaded in step with the service.
 */
class HistoricalDataListener implements ServiceListener {

    public void serviceChanged(ServiceType type, boolean available) {
        if (type == ServiceType.HISTORICAL_DATA) {
            ClientContext.setHistoricalCache(Boolean.valueOf(available));
        }
    }
}

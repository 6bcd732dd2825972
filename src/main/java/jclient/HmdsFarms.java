/*
 * Builds one Connections over a farm connection for the historical data service on the first
 * connections() call, then returns that instance afterwards.
 */
package jclient;

public class HmdsFarms {
    private Connections connections;

    public Connections connections() {
        if (connections == null) {
            connections = new Connections(new rallero.FarmConnection(
                    new jconnection.service.ServiceInfo(jconnection.service.ServiceType.HISTORICAL_DATA, "historical data")));
        }
        return connections;
    }
}

/*
 * Holds the market data connections, made on first use over one farm connection for the market
 * data service type, then reused.
 */
package jclient;

public class MdFarms {
    private Connections connections;

    public Connections connections() {
        if (connections == null) {
            connections = new Connections(new rallero.FarmConnection(
                    new jconnection.service.ServiceInfo(jconnection.service.ServiceType.MARKET_DATA, "market data")));
        }
        return connections;
    }
}

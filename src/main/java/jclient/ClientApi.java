package jclient;

import java.util.Collections;
import java.util.List;

import jconnection.service.ServiceInfo;
import jconnection.service.ServiceType;

import rallero.MarketDataConnection;

/**
 * The parts of the client that market data requests reach: the event thread, the services of the
 * server and the connections their data comes over, and the midpoint prices. This client has one
 * connection to the server, which serves the market data of every contract.
 */
final class ClientApi {
    private static final ClientApi INSTANCE = new ClientApi();
    private static final ServiceInfo MARKET_DATA = new ServiceInfo(ServiceType.MARKET_DATA, "market data");

    private final MarketDataConnection connection = new MarketDataConnection();

    private ClientApi() {
    }

    static ClientApi getInstance() {
        return INSTANCE;
    }

    void runLater(Runnable task) {
        AppContext.getInstance().runLater(task);
    }

    /** The manager of the server's services: this client's connection. */
    ClientApi getServiceManager() {
        return this;
    }

    boolean isServiceAvailable(ServiceType type) {
        return type == ServiceType.MARKET_DATA && AppContext.getInstance().getConnection().isConnected();
    }

    /** The directory of the services by contract. */
    ClientApi getServiceDirectory() {
        return this;
    }

    List<ServiceInfo> getServices(Article contract) {
        return Collections.singletonList(MARKET_DATA);
    }

    /** The provider of the market data connections. */
    ClientApi getMarketDataProvider() {
        return this;
    }

    ClientApi getConnections() {
        return this;
    }

    MarketDataConnection getConnection(ServiceInfo service) {
        return service == MARKET_DATA ? connection : null;
    }

    /** The manager of prices, whose midpoints are those of the market records. */
    ClientApi getPriceManager() {
        return this;
    }

    ClientApi getMidpoints() {
        return this;
    }

    /** The midpoint of the contract's bid and ask; Double.MAX_VALUE while it lacks one of them. */
    double getMidpoint(Article article) {
        MarketRecord record = article.getMarketRecord();
        double bid = record.getBid();
        double ask = record.getAsk();
        return MarketRecord.isValid(bid) && MarketRecord.isValid(ask) ? (bid + ask) / 2 : Double.MAX_VALUE;
    }
}

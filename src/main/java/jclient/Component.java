package jclient;

/**
 * A part of the market data machinery that is told when the market status changes.
 */
public interface Component {
    void onMarketStatusChanged(boolean pNew);
}

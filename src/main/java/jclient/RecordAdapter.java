package jclient;

import jclient.record.ChainDefinition;

/**
 * Adapts the values of a market record for a consumer: whether it supports and is ready for them,
 * and each value as it comes, with the chain it belongs to.
 */
public interface RecordAdapter {

    boolean isSupported();

    boolean isReady();

    void onValue(double value, ChainDefinition chainDefinition);

    void onReset(boolean isReset);
}

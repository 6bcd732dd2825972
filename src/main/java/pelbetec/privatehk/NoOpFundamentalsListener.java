/*
 * Fundamentals listener whose four callbacks all have empty bodies, so data, updates, errors and
 * messages sent to it are dropped. It can be registered where a FundamentalsListener is required
 * but no reaction is wanted.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.DataKey;

import jclient.Security;

/**
 * Ignores all fundamentals notifications.
 */
class NoOpFundamentalsListener implements FundamentalsListener {

    /**
     * Data and updates are discarded without reading the source, key or data.
     */
    @Override
    public void onData(
            final Security source,
            final DataKey key,
            final FundamentalsData data) {
    }

    @Override
    public void onUpdate(
            final Security source,
            final DataKey key,
            final FundamentalsData data) {
    }

    /**
     * Errors and messages are discarded too, so failures passed here are not logged.
     */
    @Override
    public void onError(
            final Security source,
            final DataKey key,
            final String error) {
    }

    @Override
    public void onMessage(
            final Security source,
            final DataKey key,
            final String message) {
    }
    final SimulationMgr155 owner;

    NoOpFundamentalsListener(final SimulationMgr155 owner) {
        this.owner = owner;
    }
}

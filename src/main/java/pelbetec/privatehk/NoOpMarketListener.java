/*
 * Fundamentals listener whose callbacks all have empty bodies, so every data, update, error and
 * message notification sent to it is dropped; it serves where a FundamentalsListener must be
 * supplied but nothing should happen.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.DataKey;

import jclient.Security;

class NoOpMarketListener implements FundamentalsListener {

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
     * An error reported here leaves no trace, so any error handling must be done by another
     * listener.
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
    final SimulationMgr156 owner;

    NoOpMarketListener(final SimulationMgr156 owner) {
        this.owner = owner;
    }
}

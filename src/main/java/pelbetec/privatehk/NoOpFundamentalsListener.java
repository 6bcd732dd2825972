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
     * All four callbacks are empty; the owner is stored but never read here.
     */
    @Override
    public void onData(
            final Security source,
            final DataKey arg0,
            final FundamentalsData arg2) {
    }

    @Override
    public void onUpdate(
            final Security source,
            final DataKey arg0,
            final FundamentalsData arg2) {
    }

    /**
     * Errors are dropped as well, so a failed request leaves no output through this listener.
     */
    @Override
    public void onError(
            final Security source,
            final DataKey arg0,
            final String arg1) {
    }

    @Override
    public void onMessage(
            final Security source,
            final DataKey arg0,
            final String arg1) {
    }
    final SimulationMgr155 owner;

    NoOpFundamentalsListener(final SimulationMgr155 owner) {
        this.owner = owner;
    }
}

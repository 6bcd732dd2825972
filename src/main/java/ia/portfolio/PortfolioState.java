/*
 * Mutable per-portfolio record for PortfolioRegistry: the frame once set, the queue of waiting
 * callbacks, and the loaded flag. Accessors are static and take the state as an argument, and each
 * setter returns the value it set. It has no locking of its own; the registry calls it while
 * holding its lock.
 */
package ia.portfolio;

import jalrotor.models.CallbackList;
import jalrotor.models.Callbacks;

class PortfolioState {
    private PortfolioFrameBase portfolio;
    private CallbackList<PortfolioFrameBase> holdings;
    private boolean loaded = false;

    public PortfolioState() {
        // The queue starts as an empty list, so adding a callback never finds null.
        this.holdings = Callbacks.newList();
    }

    static boolean isLoaded(PortfolioState state) {
        return state.loaded;
    }

    static boolean setLoaded(PortfolioState state, boolean loaded) {
        state.loaded = loaded;
        return loaded;
    }

    static PortfolioFrameBase setPortfolio(PortfolioState state, PortfolioFrameBase portfolio) {
        state.portfolio = portfolio;
        return portfolio;
    }

    static PortfolioFrameBase getPortfolio(PortfolioState state) {
        return state.portfolio;
    }

    static CallbackList getHoldings(PortfolioState state) {
        return state.holdings;
    }

    static CallbackList setHoldings(PortfolioState state, CallbackList holdings) {
        state.holdings = holdings;
        return holdings;
    }
}

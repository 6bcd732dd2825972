/*
 * Maps each portfolio to a PortfolioState so that a request to open it is either answered at once
 * with an existing frame or queued until a frame is set. register or setPortfolio marks loading as
 * begun. openFrame then runs the callback, queues it, or returns false so the caller can start a
 * load. Whoever sets the frame collects the queue with takeCallbacks. Keys use PortfolioIf equals
 * and hashCode.
 */
package ia.portfolio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;
import jalrotor.models.CallbackList;
import jalrotor.models.Callbacks;

import calvarel.ia.PortfolioIf;

/**
 * Tracks, per portfolio, whether loading has begun, the frame once it is set, and the callbacks
 * waiting for that frame. Every method locks this object, and openFrame runs its callback
 * only after releasing the lock.
 */
public class PortfolioRegistry {
    /**
     * A plain HashMap; every read and write goes through a synchronized method or openFrame's
     * synchronized block.
     */
    private final Map<PortfolioIf, PortfolioState> portfolios = new HashMap<>();

    public PortfolioRegistry() {
    }

    /**
     * Reports that loading has begun (the loaded flag), not that a frame exists; null or unknown
     * portfolios give false.
     */
    public synchronized boolean contains(PortfolioIf portfolio) {
        if (portfolio == null) {
            return false;
        }
        PortfolioState state = this.portfolios.get(portfolio);
        if (state == null) {
            return false;
        }
        return PortfolioState.isLoaded(state);
    }

    /**
     * Marks loading as begun without a frame; calling it again keeps the existing state and its
     * queued callbacks.
     */
    public synchronized void register(PortfolioIf portfolio) {
        if (portfolio == null) {
            return;
        }
        Map<PortfolioIf, PortfolioState> portfolios = this.portfolios;
        PortfolioIf pi = portfolio;

        // State is created on first sight so that a later setPortfolio, addCallback or
        // openFrame finds it.
        if (!portfolios.containsKey(pi)) {
            this.portfolios.put(portfolio, new PortfolioState());
        }
        portfolios = this.portfolios;
        pi = portfolio;

        PortfolioState.setLoaded(portfolios.get(pi), true);
    }

    /**
     * Ignores a null portfolio or frame. Setting the frame does not run queued callbacks; they
     * stay queued until takeCallbacks hands them out.
     */
    public synchronized void setPortfolio(PortfolioIf portfolio, PortfolioFrameBase frame) {
        if (portfolio == null) {
            return;
        }
        if (frame == null) {
            return;
        }
        Map<PortfolioIf, PortfolioState> portfolios = this.portfolios;
        PortfolioIf pi = portfolio;

        boolean exists = portfolios.containsKey(pi);
        if (!exists) {
            this.portfolios.put(portfolio, new PortfolioState());
        }
        portfolios = this.portfolios;
        pi = portfolio;

        PortfolioState state = portfolios.get(pi);
        PortfolioState.setLoaded(state, true);
        PortfolioState.setPortfolio(state, frame);
    }

    /**
     * With the guard unset, an unknown portfolio gives null, and so does one still loading, since
     * its frame is unset.
     */
    public synchronized PortfolioFrameBase getFrame(PortfolioIf portfolio) {
        PortfolioState state = this.portfolios.get(portfolio);
        PortfolioState state2 = state;
        if (!PortfolioUtil.guard) {
            if (state2 == null) {
                return null;
            }
            state2 = state;
        }
        return PortfolioState.getPortfolio(state2);
    }

    /**
     * Three outcomes: a frame exists, so the callback runs with it and the result is true; loading
     * has begun, so the callback is queued and the result is true; otherwise false. State created
     * only by addCallback has loaded false, so it also returns false.
     */
    public boolean openFrame(PortfolioIf portfolio, Callback<PortfolioFrameBase> callback) {
        PortfolioFrameBase frame = null;
        boolean mapContains;
        synchronized (this) {
            if (portfolio == null) {
                return false;
            }
            if (callback == null) {
                return false;
            }
            PortfolioState state = this.portfolios.get(portfolio);
            if (state == null) {
                return false;
            }
            boolean hasFrame = PortfolioState.getPortfolio(state) != null;
            if (hasFrame) {
                frame = PortfolioState.getPortfolio(state);
                mapContains = true;
            } else if (PortfolioState.isLoaded(state)) {
                // loading is in progress, run the callback once the frame is set
                PortfolioState.getHoldings(state).add(callback);
                mapContains = true;
            } else {
                mapContains = false;
            }
        }
        // frame is non-null only in the first branch, so a queued callback is not run here.
        if (mapContains) {
            if (frame != null) {
                callback.execute(frame);
            }
        }
        return mapContains;
    }

    /**
     * Unlike openFrame, this creates state for an unknown portfolio. It only queues the
     * callback, even when the frame is already set.
     */
    public synchronized void addCallback(PortfolioIf portfolio, Callback<PortfolioFrameBase> callback) {
        if (portfolio == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Map<PortfolioIf, PortfolioState> portfolios = this.portfolios;
        PortfolioIf pi = portfolio;

        if (!portfolios.containsKey(pi)) {
            this.portfolios.put(portfolio, new PortfolioState());
        }
        portfolios = this.portfolios;
        pi = portfolio;

        PortfolioState.getHoldings(portfolios.get(pi)).add(callback);
    }

    /**
     * Swaps in a fresh empty list and returns the old one, so each queued callback is handed out
     * once. With the guard unset, an unknown portfolio gives Callbacks.empty().
     */
    public synchronized Callback<PortfolioFrameBase> takeCallbacks(PortfolioIf portfolio) {
        PortfolioState state = this.portfolios.get(portfolio);
        PortfolioState state2 = state;
        if (!PortfolioUtil.guard) {
            if (state2 == null) {
                return Callbacks.empty();
            }
            state2 = state;
        }
        CallbackList<PortfolioFrameBase> callbacks = PortfolioState.getHoldings(state2);
        // Replacing the list instead of clearing it leaves the returned list intact for the caller
        // to run.
        PortfolioState.setHoldings(state, Callbacks.newList());
        return callbacks;
    }

    /**
     * Collects frame.getPortfolio for each frame that has been set, in HashMap iteration order.
     * When guard is set the loop body never runs and the list is empty.
     */
    public synchronized List<PortfolioIf> listPortfolios() {
        boolean guard = PortfolioUtil.guard;
        List<PortfolioFrameBase> frames = this.loadedPortfolios();
        ArrayList<PortfolioIf> infos = new ArrayList<>(frames.size());
        Iterator<PortfolioFrameBase> iterator = frames.iterator();
        while (iterator.hasNext() && !guard) {
            PortfolioFrameBase frame = iterator.next();
            infos.add(frame.getPortfolio());
            if (guard) {
                break;
            }
        }
        return infos;
    }

    /**
     * Only states with a frame contribute; the loaded flag is not consulted, so portfolios still
     * loading are left out.
     */
    public synchronized List<PortfolioFrameBase> loadedPortfolios() {
        List<PortfolioFrameBase> frames = new ArrayList<>(this.portfolios.size());
        for (PortfolioState state : this.portfolios.values()) {
            PortfolioFrameBase frame = PortfolioState.getPortfolio(state);
            if (frame != null) {
                frames.add(frame);
            }
            if (PortfolioUtil.guard) {
                break;
            }
        }
        return frames;
    }

    /**
     * Drops the state together with any queued callbacks, which are then never handed out; a later
     * openFrame returns false.
     */
    public synchronized void removePortfolio(PortfolioIf portfolio) {
        this.portfolios.remove(portfolio);
    }
}

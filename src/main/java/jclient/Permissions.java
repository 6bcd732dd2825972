package jclient;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ChartUtils;

/**
 * What the session may do. The server lets a user in with its permissions: option chains, market
 * data and the daily lineup for every user it lets in (grant); the contracts whose market data it
 * sent are allowed, those it refused are not.
 */
public class Permissions implements jclient.record.PermissionsListener {
    private boolean allowsOptionChains;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> allowsKeys = new HashSet<>();
    /** A session may trade unless its login was read-only. */
    private boolean allowsTradingAction = !ChartUtils.isReadOnly();
    private boolean fullBook;
    private boolean dailyLineupAllowed;
    private boolean mdSubscriptionAllowed;
    /** Every login may see stocks. */
    private boolean stockAllowed = true;

    public void addListener(Object permissionsListener) {
        if (!listeners.contains(permissionsListener)) {
            listeners.add(permissionsListener);
        }
    }

    public synchronized boolean allows(Article contract) {
        return allowsKeys.contains(contract);
    }

    /** The server let the user in: the session gets what the server serves every user. */
    public void grant() {
        allowsOptionChains = true;
        dailyLineupAllowed = true;
        mdSubscriptionAllowed = true;
    }

    /** The server sent the contract's market data (allowed), or refused it. */
    public synchronized void onMarketData(Article contract, boolean allowed) {
        if (allowed) {
            allowsKeys.add(contract);
        } else {
            allowsKeys.remove(contract);
        }
    }

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    public boolean hasFullBook() {
        return fullBook;
    }

    /** Whether the user may ask for the market data of a contract from a window's menu. */
    public boolean canLaunchMdSubscription() {
        return mdSubscriptionAllowed;
    }

    public boolean isStockAllowed() {
        return stockAllowed;
    }

    public boolean isDailyLineupAllowed() {
        return dailyLineupAllowed;
    }

    /** Tells the listeners that are permissions listeners that the permissions changed. */
    public void onPermissionsChanged() {
        for (Object listener : listeners) {
            if (listener instanceof jclient.record.PermissionsListener) {
                ((jclient.record.PermissionsListener) listener).onPermissionsChanged();
            }
        }
    }

    public void removeListener(Object permissionsListener) {
        listeners.remove(permissionsListener);
    }

    public boolean allowsOptionChains() {
        return allowsOptionChains;
    }

    public synchronized boolean isAllowed(Article contract) {
        return allowsKeys.contains(contract);
    }
}

package jclient;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Permissions {
    private boolean allowsOptionChains;
    private final Set<Object> allowedKeys = new HashSet<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> allowsKeys = new HashSet<>();
    private boolean allowsTradingAction;
    private boolean fullBook;
    private boolean dailyLineupAllowed;
    private boolean mdSubscriptionAllowed;

    public void addListener(Object permissionsListener) {
        if (!listeners.contains(permissionsListener)) {
            listeners.add(permissionsListener);
        }
    }

    public boolean allows(Article contract) {
        return allowsKeys.contains(contract);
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

    public boolean isDailyLineupAllowed() {
        return dailyLineupAllowed;
    }

    public void removeListener(Object permissionsListener) {
        listeners.remove(permissionsListener);
    }

    public boolean allowsOptionChains() {
        return allowsOptionChains;
    }

    public boolean isAllowed(Article contract) {
        return allowedKeys.contains(contract);
    }
}

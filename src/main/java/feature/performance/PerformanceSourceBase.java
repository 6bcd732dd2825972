/*
 * Shared base for performance sources. It keeps a synchronized listener set, reads activity and
 * quantity from the account portfolio, and turns the side character supplied by the subclass into
 * a sign. Subclasses provide getContract and getSymbolChar, and may override isAlwaysOpen or
 * getQuantity.
 */
package feature.performance;

import app.AccountPosition;

import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;
import jclient.Article;

import jfix.Side;

public abstract class PerformanceSourceBase implements PerformanceSource {

    /**
     * Guarded by synchronizing on the set itself in add, remove and notify.
     */
    private Set<PerformanceListener> listeners = new HashSet<PerformanceListener>();

    @Override
    public void addListener(PerformanceListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PerformanceListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected void notifyListeners() {
        Set<PerformanceListener> clone;

        synchronized (listeners) {
            // The snapshot is taken under the lock so that onChange runs outside it, and listeners
            // may add or remove listeners during the callback without disturbing the iteration.
            clone = new HashSet<PerformanceListener>(listeners);
        }

        for (PerformanceListener listener : clone) {
            listener.onChange();
        }
    }

    private boolean isInPortfolio() {
        // getContract() is dereferenced here, so a null contract throws NullPointerException.
        AccountPosition pcd = AppContext.getInstance().getAccount().getPortfolio().find(getContract().getKey());
        return (pcd != null && pcd.hasPosition());
    }

    protected boolean isAlwaysOpen() {
        return false;
    }

    @Override
    public boolean isActive() {
        return isInPortfolio() || isAlwaysOpen();
    }

    @Override
    public int getQuantity() {
        AccountPosition pcd = AppContext.getInstance().getAccount().getPortfolio().find(getContract().getKey());
        // Integer.MAX_VALUE means there is no position, and getSignedQuantity turns that into 1.
        return (pcd != null && pcd.hasPosition() ? pcd.getPosition() : Integer.MAX_VALUE);
    }

    @Override
    public boolean isSidecarOpen() {
        return false;
    }

    @Override
    public int getSignedQuantity() {
        Article contract = getContract();
        // Example: with no position, MAX_VALUE becomes 1, and a SELL side then gives -1.
        int quantity = (getQuantity() == Integer.MAX_VALUE ? 1 : getQuantity());
        // sells are reported as negative quantities
        if (getSymbolChar() == Side.SELL.getFixSide()) {
            quantity = -quantity;
        }
        if (quantity == Integer.MAX_VALUE) {
            quantity = 1;
        }
        if (getSymbolChar() == '0' || Article.isNull(contract) || contract.isCombo())
            return quantity;
        return quantity;
    }

    protected abstract char getSymbolChar();
}

/*
 * Performance source backed by a single Order: contract, quantity and side are read from the order
 * on each call. An observer built around this source is registered on the order in the constructor
 * and removed again by unregister.
 */
package feature.performance;

import feature.desktop.sidecar.SidecarSizer;

import java.awt.Window;
import java.util.Observer;

import jclient.Article;
import jclient.Order;

import veldaren.sidecar.SidecarPlacement;

public class ContractPerformanceSource extends PerformanceSourceBase {

    private final Order contractSource;
    private final Observer observer = new ObservableRefresher(this);

    public ContractPerformanceSource(Order source) {
        this.contractSource = source;
        this.contractSource.register(observer);
    }

    @Override
    public Article getContract() {
        return contractSource.getContract();
    }

    @Override
    public int getQuantity() {
        return contractSource.getQuantity();
    }

    /**
     * Makes isActive true even when the portfolio holds no position, because the base class ORs
     * this value in.
     */
    @Override
    protected boolean isAlwaysOpen() {
        return true;
    }

    @Override
    protected char getSymbolChar() {
        return contractSource.getSide();
    }

    @Override
    public void unregister() {
        contractSource.unregister(observer);
    }

    @Override
    public SidecarPlacement createSidecar(Window parent) {
        return new SidecarSizer(parent);
    }
}

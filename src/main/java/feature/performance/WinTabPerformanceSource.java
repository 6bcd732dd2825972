/*
 * Performance source fed by a WintabSource. The contract comes from the wintab, and a callback
 * built around this source is added in the constructor and removed by unregister. Quantity and
 * activity use the base class's portfolio lookup.
 */
package feature.performance;

import feature.desktop.sidecar.SidecarSizer;

import java.awt.Window;

import jclient.Article;

import veldaren.sidecar.SidecarPlacement;
import veldaren.wintab.OrderWintab;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabSource;

public class WinTabPerformanceSource extends PerformanceSourceBase {

    private final WintabSource wintabSource;
    private final WintabCallback listener = new WinTabRefresher(this);

    public WinTabPerformanceSource(WintabSource source) {
        this.wintabSource = source;
        this.wintabSource.addCallback(listener);
    }

    @Override
    public char getSymbolChar() {
        // Only an OrderWintab has a side; every other wintab reports '0'.
        return (wintabSource instanceof OrderWintab ? ((OrderWintab)wintabSource).getOrder().getSide() : '0');
    }

    @Override
    public Article getContract() {
        return wintabSource.getContract();
    }

    @Override
    public void unregister() {
        wintabSource.removeCallback(listener);
    }

    @Override
    public SidecarPlacement createSidecar(Window parent) {
        return new SidecarSizer(parent);
    }
}

/*
 * Creates its tab registry and window sizer on first request, then returns the same instance each
 * time, with no locking.
 */
package jclient;

public class Desktop {
    private TabRegistry tabRegistry;
    private WindowSizer windowSizer;

    public TabRegistry getTabRegistry() {
        if (tabRegistry == null) {
            tabRegistry = new TabRegistry();
        }
        return tabRegistry;
    }

    public WindowSizer getWindowSizer() {
        if (windowSizer == null) {
            windowSizer = new WindowSizer();
        }
        return windowSizer;
    }
}

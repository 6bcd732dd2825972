package jclient;

import belvalio.ComplexFlavor;
import feature.mainwin.TabFrameFactory;
import trader.common.factory.WindowFactory;
import trader.common.factory.ManagedWindowFactory;

public class Factories {
    private final WindowFactory deepBookFactory = new WindowFactory();
    private final WindowFactory clickTraderFactory = new WindowFactory();

    /** The factory of the market depth windows. */
    public WindowFactory getDeepBookFactory() {
        return deepBookFactory;
    }

    /** The factory of the click trader windows. */
    public WindowFactory getClickTraderFactory() {
        return clickTraderFactory;
    }

    /** The factory of the complex scanner windows. */
    public ManagedWindowFactory getComplexFactory() {
        return ComplexFlavor.COMPLEX_SCANNER.windowFactory();
    }

    /** The factory of the main windows: the one of the context's services. */
    public TabFrameFactory getTabFrameFactory() {
        return AppContext.getInstance().getServices().getTabFrameFactory();
    }
}

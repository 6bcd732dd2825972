/*
 * Keeps a layout controller made on first request, a list of registered feature factories and a
 * resetting flag; the layouts it returns are the application context's own.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import trader.common.factory.FeatureBean;

public class WorkspaceManager {
    private LayoutController layoutController;
    private final List<Object> items = new ArrayList<>();
    private boolean resetting;

    public LayoutController getLayoutController() {
        if (layoutController == null) {
            layoutController = new LayoutController();
        }
        return layoutController;
    }

    /**
     * Duplicates are kept, and factories stay in the order they register.
     */
    public void register(FeatureBean factory) {
        items.add(factory);
    }

    public void setResetting(boolean flag) {
        this.resetting = flag;
    }

    public Layouts getLayouts() {
        return AppContext.getInstance().getLayouts();
    }
}

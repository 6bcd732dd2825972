package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private QuickViews quickViews;

    /** The source of a request made from a row of the main window. */
    public ParentWindowSource parentWindowFor(int row, boolean mainWindow) {
        return new ParentWindowSource(mainWindow ? AppContext.getMainFrame() : AppContext.activeWindow(), Integer.valueOf(row));
    }

    public QuickViews quickViews() {
        if (quickViews == null) {
            quickViews = new QuickViews();
        }
        return quickViews;
    }
}

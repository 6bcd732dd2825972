package veldaren.plaf.blade;

/**
 * The state that a blade tab is painted in.
 */
public class BladeTabStackState {

    private final boolean active;
    private final boolean floating;
    private final boolean highlighted;
    private final boolean mainWindow;
    private final boolean colored;
    private final int tabCount;

    public BladeTabStackState(boolean active, boolean floating, boolean highlighted, boolean mainWindow, boolean colored) {
        this(active, floating, highlighted, mainWindow, colored, 0);
    }

    /** @param tabCount the number of tabs of the tab bar the tab stands in */
    public BladeTabStackState(boolean active, boolean floating, boolean highlighted, boolean mainWindow, boolean colored, int tabCount) {
        this.tabCount = tabCount;
        this.active = active;
        this.floating = floating;
        this.highlighted = highlighted;
        this.mainWindow = mainWindow;
        this.colored = colored;
    }

    public int getTabCount() {
        return tabCount;
    }

    public boolean isActive() {
        return active;
    }

    /** The tabs float in their own window. */
    public boolean isFloating() {
        return floating;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isMainWindow() {
        return mainWindow;
    }

    /** The tab's color changed since it was last seen. */
    public boolean isColored() {
        return colored;
    }
}

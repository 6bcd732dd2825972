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

    public BladeTabStackState(boolean active, boolean floating, boolean highlighted, boolean mainWindow, boolean colored) {
        this.active = active;
        this.floating = floating;
        this.highlighted = highlighted;
        this.mainWindow = mainWindow;
        this.colored = colored;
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

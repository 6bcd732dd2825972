package jclient;

public class LayoutSettings {
    private boolean layoutFixed;
    private boolean aboveAligned;
    private boolean rightAligned;
    private boolean autoExpand;

    public boolean isAboveAligned() {
        return aboveAligned;
    }

    public boolean isRightAligned() {
        return rightAligned;
    }

    public boolean isLayoutFixed() {
        return layoutFixed;
    }

    /** Whether a window opens with its blades expanded when it is tall enough. */
    public boolean isAutoExpand() {
        return autoExpand;
    }
}

package jclient;

public class LayoutSettings {
    private boolean layoutFixed;
    private boolean aboveAligned;
    private boolean rightAligned;

    public boolean isAboveAligned() {
        return aboveAligned;
    }

    public boolean isRightAligned() {
        return rightAligned;
    }

    public boolean isLayoutFixed() {
        return layoutFixed;
    }
}

package jclient;

public class LayoutSettings {
    private boolean aboveAligned;
    private boolean rightAligned;

    public boolean isAboveAligned() {
        return aboveAligned;
    }

    public boolean isRightAligned() {
        return rightAligned;
    }
}

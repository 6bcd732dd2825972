package jclient.record;

/**
 * How a cell is being shown: selected or not, and with the focus or not.
 */
public final class CellParameters {

    private final boolean selected;
    private final boolean focused;

    public CellParameters(boolean selected, boolean focused) {
        this.selected = selected;
        this.focused = focused;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFocused() {
        return focused;
    }
}

/*
 * Describes one table column: a localized title and tooltip, width, style, edit flag, an optional
 * value selector and a flag bitmask, and can turn itself into a ColumnInfo.
 */
package talrenex;

import feature.selector.ValueSelector;
import ji18n.Language;
import jutils.ChartUtils;

class ColumnDef {
    private final int index;
    private final String title;
    private final int width;
    private final int style;
    private final boolean editable;
    private final ValueSelector selector;
    private final String tooltip;
    /**
     * Bit set of column flags; the only field that can change after construction, and only through
     * addFlag.
     */
    private int flags;

    public int getIndex() {
        return this.index;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public int getStyle() {
        return this.style;
    }

    public ValueSelector getSelector() {
        return this.selector;
    }

    /**
     * True when any bit of flag is set: with flags 5 (binary 101), hasFlag(4) and hasFlag(6) are
     * both true, while hasFlag(2) is false.
     */
    public boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    public ColumnDef(int index, String title, int width, boolean editable, int style, int flags) {
        // Same as the full constructor, with no value selector.
        this(index, title, width, editable, style, null, flags);
    }

    public ColumnDef(int index, String title, int width, boolean editable, int style, ValueSelector selector, int flags) {
        this.index = index;
        // The title argument is a text key from which both title and tooltip are looked up; both
        // become empty strings when ChartUtils.isNotEmpty rejects it.
        this.title = ChartUtils.isNotEmpty(title) ? Language.getText(title) : "";
        this.tooltip = ChartUtils.isNotEmpty(title) ? Language.getTooltip(title) : "";
        this.width = width;
        this.editable = editable;
        this.style = style;
        this.selector = selector;
        this.flags = flags;
    }

    protected ColumnInfo toColumnInfo(boolean deleteable) {
        // ColumnInfo takes width after the edit flag, unlike this class's constructor; the
        // selector and flags are not carried over.
        return new ColumnInfo(getTitle(), getTooltip(), getIndex(), getStyle(), isEditable(), getWidth(), deleteable);
    }
}

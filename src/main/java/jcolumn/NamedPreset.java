package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A named column layout preset: a new layout of it shows the visible column ids, and the required
 * ones locked so that they cannot be removed. Subclasses add their default and extra columns and
 * tell whether the layout is a styled wintab one.
 */
abstract class NamedPreset {

    private final String name;
    private final int[] visible;
    private final int[] required;
    private final String title;

    NamedPreset(String name, int[] visible, int[] required) {
        this(name, visible, required, null);
    }

    /** @param title the title shown for the preset; null shows its name */
    NamedPreset(String name, int[] visible, int[] required, String title) {
        this.name = name;
        this.visible = visible == null ? new int[0] : visible;
        this.required = required == null ? new int[0] : required;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title != null ? title : name;
    }

    /** The ids of the columns a new layout shows. */
    protected int[] getColumnIds() {
        return visible;
    }

    /** A new layout of the preset: its columns, the required ones locked, then the defaults and extras. */
    public Layout createLayout() {
        Layout layout = new Layout(name);
        Columns columns = layout.getColumns();
        for (int id : getColumnIds()) {
            columns.addColumnId(id);
        }
        for (int id : required) {
            columns.addColumnId(id);
            if (isLocked(id)) {
                columns.addLockedId(id);
            }
        }
        addDefaultColumns(columns);
        addExtraColumns(columns);
        return layout;
    }

    /** The layout a user starts with; the plain created layout unless a preset says otherwise. */
    public Layout createDefaultLayout() {
        return createLayout();
    }

    /** Adds the columns every layout of the preset starts with; none by default. */
    public void addDefaultColumns(Columns columns) {
    }

    /** Adds the preset's own further columns; none by default. */
    public void addExtraColumns(Columns columns) {
    }

    /** Whether a column of the id is locked in layouts of the preset: the required ones are. */
    public boolean isLocked(int columnId) {
        for (int id : required) {
            if (id == columnId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user may edit layouts of the preset. */
    public boolean isEditable() {
        return true;
    }

    /** Whether the preset's layout is fixed rather than user-arranged. */
    public boolean isFixed() {
        return false;
    }

    /** Whether the preset's layout follows the skin colors. */
    public boolean isSkinned() {
        return true;
    }

    public boolean isStyled() {
        return false;
    }

    public boolean isWintab() {
        return false;
    }

    /** The color schema of a wintab preset; null for others. */
    public WintabColorSchemaStyle getColorSchemaStyle() {
        return null;
    }
}

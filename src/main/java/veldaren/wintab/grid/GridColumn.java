package veldaren.wintab.grid;

/** A column of a grid: its title, its width, and what it shows for a row. */
public abstract class GridColumn {

    private final String title;
    private final int defaultWidth;
    private int width;

    protected GridColumn(String title, int defaultWidth) {
        this.title = title;
        this.defaultWidth = defaultWidth;
        this.width = defaultWidth;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    /** What the column shows for the row; a section's row shows nothing but its title. */
    public abstract Object valueOf(TreeNode row);
}

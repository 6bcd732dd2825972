package veldaren.wintab.grid;

/** The columns of a grid, under a version: a saved layout of another version is outdated. */
public class GridLayoutSettings {

    private final int version;
    private final GridColumnModel columnModel = new GridColumnModel();

    public GridLayoutSettings(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public GridColumnModel getColumnModel() {
        return columnModel;
    }
}

package jclient;

/**
 * Services for the columns of the client's tables.
 */
public class ColumnServices {
    private final LayoutUpdater layoutUpdater = new LayoutUpdater();

    public LayoutUpdater getLayoutUpdater() {
        return layoutUpdater;
    }
}

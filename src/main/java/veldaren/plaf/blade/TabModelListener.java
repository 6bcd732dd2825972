package veldaren.plaf.blade;

/**
 * Told of changes of a {@link TabsModel}.
 */
interface TabModelListener {

    /** Tabs were added, removed or renamed. */
    void modelChanged();

    void colorChanged();
}

package jcolumn;

/**
 * Layouts that a view starts from: each makes a new copy of the default column set of its kind, so
 * that the view can change its copy alone.
 */
public enum LayoutTemplates {
    POSITIONS(ColumnRegistry.PORTFOLIO);

    private final ColumnRegistry registry;

    private LayoutTemplates(ColumnRegistry registry) {
        this.registry = registry;
    }

    public Layout createLayout() {
        return registry.getDefaultSet().copy();
    }
}

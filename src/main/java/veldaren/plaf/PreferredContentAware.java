package veldaren.plaf;

/**
 * A renderer that can render a cell's whole content, as when its preferred size is measured,
 * instead of what fits the column.
 */
public interface PreferredContentAware {

    void renderPreferredContent(boolean preferred);
}

package trader.option.gui;

/**
 * The panel of the filter fields of a chain builder view; a view whose filter is fixed has none.
 */
public interface ChainSelectorPanel {
}

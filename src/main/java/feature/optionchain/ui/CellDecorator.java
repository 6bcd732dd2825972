package feature.optionchain.ui;

import javax.swing.JComponent;

import trader.option.gui.OptionChainTable;

/**
 * Styles the cells of an option chain table while the mouse moves over it. A decorator gives its
 * styling under one of the two names of each pair: the first name hands on to the second, which
 * styles nothing and answers false unless the decorator overrides it.
 */
public interface CellDecorator {

	/** Starts decorating the table. */
	void install(OptionChainViewTable table);

	default void styleCell(OptionChainTable table, JComponent comp, int row, int column) {
		decorate(table, comp, row, column);
	}

	default void decorate(OptionChainTable table, JComponent comp, int row, int column) {
	}

	default boolean isActive() {
		return isEnabled();
	}

	default boolean isEnabled() {
		return false;
	}

	default boolean isHighlighting() {
		return isApplicable();
	}

	default boolean isApplicable() {
		return false;
	}
}

package jcolumn.volatilitylab;

import java.awt.Color;

/**
 * What the columns of the volatility lab's comparison table ask of a quote row: whether it is
 * charted, its legend color, and what adding and removing it does.
 */
public interface QuoteRowAction {

	boolean isSelected();

	Color getColor();

	void onAdd();

	void onRemove();
}

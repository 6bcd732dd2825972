package feature.volatilitylab.ui;

import java.awt.Color;

import trader.configuration.data.QuoteElement;

/**
 * Gives the legend color of a row's symbol, as it is when the row is painted.
 */
class RowColorProvider implements ColorProvider {

	final QuoteElementRow row;

	final QuoteElementEditor panel;

	final QuoteElement element;

	RowColorProvider(QuoteElementRow row, QuoteElementEditor panel, QuoteElement element) {
		this.row = row;
		this.panel = panel;
		this.element = element;
	}

	@Override
	public Color getColor() {
		return panel.model.getColor(element);
	}
}

/*
 * Filter text field for the portfolio panel, built on the shared FilterField with the panel's
 * filter model and the given search field. Turning the filter on or off notifies the panel through
 * PortfolioPanel.onFilterChanged. The clear button it builds fires a ClearFilterListener bound to
 * this cell.
 */
package jalrotor.portfolio;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;

import trader.common.ColorScheme;
import trader.common.qfilter.FilterField;

@SuppressWarnings("serial")
class FilterHeaderCell extends FilterField {
	private static final int BUTTON_SIZE = 12;
	final PortfolioPanel owner;
	
	private FilterHeaderCell(final PortfolioPanel panel, PortfolioSearchField searchField) {
		super(searchField, PortfolioPanel.getFilterModel());
		owner = panel;
		setBackground(Color.WHITE);
		setPlaceholderColor(Color.WHITE);
		setBorder(null);
	}

	FilterHeaderCell(PortfolioPanel panel, PortfolioSearchField searchField, PortfolioPanelAccess access) {
		this(panel, searchField);
	}
	
	@Override
	public void setFilterEnabled(boolean enable) {
		// The panel is notified only after the superclass has applied the new flag.
		super.setFilterEnabled(enable);
		PortfolioPanel.onFilterChanged(owner);
	}

	@Override
	protected JComponent createClearButton() { 
		JButton button = new JButton();
		// Normal, rollover and pressed icons all come from the shared colour scheme icon set, so
		// the button shows only these icons.
		button.setIcon(ColorScheme.ICON_SET.getIcon());
		button.setRolloverIcon(ColorScheme.ICON_SET.getRolloverIcon());
		button.setPressedIcon(ColorScheme.ICON_SET.getPressedIcon());
		button.setBorder(null);
		button.setUI(new FilterButtonUI(null));
		// Preferred size is a fixed square of BUTTON_SIZE, 12 by 12 pixels.
		button.setPreferredSize(new Dimension(BUTTON_SIZE, BUTTON_SIZE));
		button.setBorderPainted(false);
		button.setOpaque(false);
		button.addActionListener(new ClearFilterListener(this));
		button.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		return button;
	}
}

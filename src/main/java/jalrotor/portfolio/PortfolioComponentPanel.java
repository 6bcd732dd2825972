/*
 * BasePanel variant that ignores the layout spec passed to getLayoutSource and returns the layout
 * source it was given at construction.
 */
package jalrotor.portfolio;

import javax.swing.JComponent;

import feature.ui.BasePanel;
import feature.ui.LayoutSource;
import feature.ui.LayoutSpec;

final class PortfolioComponentPanel extends BasePanel {
	final LayoutSource layoutSource;
	PortfolioComponentPanel(JComponent tags, LayoutSpec layout,
			JComponent[] optionals, LayoutSource ls) {
		super(tags, layout, optionals);
		layoutSource = ls;
	}

	@Override
	protected LayoutSource getLayoutSource(LayoutSpec layout) {
		return layoutSource;
	}
}

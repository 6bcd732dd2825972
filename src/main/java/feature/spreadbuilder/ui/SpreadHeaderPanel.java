/*
 * Styled horizontal strip that hosts the tab controller's header component. It uses the host
 * background colour and contract panel styling, and stores the tab's no-resize flag as the
 * "__NO_RESIZE__" client property.
 */
package feature.spreadbuilder.ui;

import javax.swing.BoxLayout;

import veldaren.contract.ContractPanelStyler;
import veldaren.plaf.BladeHost;
import veldaren.plaf.StyledPanel;

import trader.tab.TabPage;

class SpreadHeaderPanel extends StyledPanel
{
	final SpreadBuilderTab tab;

	public SpreadHeaderPanel(SpreadBuilderTab tab, TabPage page)
	{
		super();
		this.tab = tab;

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBackground(BladeHost.getBackgroundColor());
		add(tab.getController().getHeader().getComponent());

		ContractPanelStyler.apply(this);

		putClientProperty("__NO_RESIZE__", SpreadBuilderTab.noResizeFlag());
	}

}

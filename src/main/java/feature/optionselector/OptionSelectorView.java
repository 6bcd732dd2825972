/*
 * Sidecar content that wraps an option selector panel and a title bar for the derivatives' symbol.
 * When the option model enables a title bar, a header bar is built and embedded in that title bar.
 * Construction, showing and hiding each schedule a task on the Swing event thread, with refreshing
 * true for the first two and false for hiding. Destroy releases the panel, and the header bar when
 * one exists.
 */
package feature.optionselector;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.record.KeepAlivePreference;

import veldaren.sidecar.SidecarContentPanel;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.tag.ChainTags;

import obtator.trader.common.Disposable;

public class OptionSelectorView extends SidecarContentPanel 
		implements Disposable {
	private final OptionSelectorPanel panel;
	private OptionSelectorTitleBar headerBar;
	private final SelectorTitleBar selectorBar;
	
	@Override
	public Component asComponent() {
		return panel;
	}

	@Override
	public FontType getTitleFont() {
		return FontType.OPTION_CHAIN;
	}
	
	public OptionSelectorView(OptionSelectorTab view, 
			OptionSelectorSidecarDialog sidecarTab) {
		super(ChainTags.
				SIDECAR_TITLE.getText());
		// The panel must exist before attachButton, which asks the panel whether it has an
		// underlying.
		panel = new OptionSelectorPanel(view, WintabColorSchemaStyle.IBIS_BLACK, sidecarTab);
		attachButton(sidecarTab.getButton());
		
		Component content = null;
		// With the title bar disabled, headerBar stays null and the selector bar gets a null
		// content component.
		if(view.getOptionModel().isTitleBarEnabled()) {
			headerBar = new OptionSelectorTitleBar(this, view.getSelectorContent(), 
					KeepAlivePreference.CACHE_IS_OK, getTitleFont());
			content = headerBar.getComponent();
		} else
			headerBar = null;
		
		selectorBar = new SelectorTitleBar(this, view.getDerivatives().getSymbol(), 
				content);
		setRefreshing(true);
	}
	
	@Override
	public Component getDisplayComponent() {
		return selectorBar;
	}

	@Override
	public Dimension getPreferredSize() {
		// panel is final, so it is null only before the constructor assigns it.
		return (panel == null 
				? 
					super.getPreferredSize() :
						panel.getPreferredSize());
	}
	
	@Override
	public void onShown() {
		setRefreshing(true);
	}

	@Override
	public void onHidden() {
		setRefreshing(false);
	}
	
	private void setRefreshing(boolean refreshing) {
		// invokeLater runs the task on the event dispatch thread after pending events, so callers
		// need not be on that thread.
		SwingUtilities.invokeLater(new ShowSidecarTask(this, 
				refreshing));
	}
	
	@Override
	public void destroy() {
		panel.destroy();
		if(headerBar != null)
			headerBar.destroy();
	}

	public JScrollPane getScrollPane() {
		return panel.getScrollPane();
	}
	
	private void attachButton(JButton symbol) {
		// Without an underlying, the button stays hidden as the toolbar left it and gets no
		// listener.
		if(panel.hasUnderlying()) {
			symbol.setVisible(true);
			symbol.addActionListener(new OptionMenuButtonListener(this, 
					symbol));
		}
	}
	
	static OptionSelectorPanel getTable(OptionSelectorView view) {
		return view.panel;
	}
}

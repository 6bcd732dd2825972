/*
 * A toolbar that shows no labels and is not the main toolbar; it always reads its setting from the
 * current AppContext settings. initialize refreshes the stored setting before the base
 * initialization runs. Setting a tab selector updates that setting afterwards.
 */
package jclient;

import java.awt.Font;

import javax.swing.UIManager;

import belvalio.ToolbarSetting;

import jtoolbar.JtsToolbar;

import trader.tab.TabSelector;

public class ToolbarView extends JtsToolbar {

	@Override
	protected boolean showsLabels() {
		return false;
	}

	@Override
	protected void install(AppContext app) {
	}

	ToolbarSetting getToolbarSetting() {
		return AppContext.getInstance().getSettings().getToolbarSetting();
	}

	protected ToolbarView(ToolbarSetting toolbarSetting, boolean forStartButton) {
		super(toolbarSetting, forStartButton);
		this.setBackground(UIManager.getColor("AnchorWindow.background"));
	}

	@Override
	public void setTabSelector(TabSelector tabSelector) {
		super.setTabSelector(tabSelector);
		getToolbarSetting().update();
	}

	@Override
	protected Font getToolbarFont() {
		Font result = super.getToolbarFont();
		// Unless the font config is custom, the font is rebuilt in bold (style 1 is Font.BOLD)
		// from the configured name and size.
		if (!getFontConfig().isCustom()) {
			result = new Font(getFontName(), 1, getFontSize());
		}

		return result;
	}

	@Override
	public void initialize(AppContext app) {
		// The setting is refreshed first so the base initialize works with the current one.
		refreshSetting();
		super.initialize(app);
	}

	@Override
	public boolean isMainToolbar() {
		return false;
	}

	protected void refreshSetting() {
		toolbarSetting = getToolbarSetting();
	}
}

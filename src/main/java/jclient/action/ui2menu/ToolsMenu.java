package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.market.efp.EfpWindow;
import feature.mutualfundcomparison.ShowMutualFundComparisonAction;
import feature.optionselector.OptionSelectorLauncher;
import feature.probabilitylab.ShowOptionPDFLabAction;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jclient.SecDefLookup;
import jclient.action.UiAction;

import trader.action.MenuAction;

/**
 * The Tools menu: the analysis tools (see {@link TradingFileMenu} for how an item is added).
 */
public class ToolsMenu extends UiAction {

	public ToolsMenu() {
		super("Tools");
		add(new ShowOptionPDFLabAction());
		addSeparator();
		add(VolatilityWindowAction.IMPLIED_VOL);
		add(VolatilityWindowAction.HISTORICAL_VOL);
		add(VolatilityWindowAction.MULTIEXPIRY_SKEW);
		add(VolatilityWindowAction.TIMELAPSE_SKEW);
		add(VolatilityWindowAction.OPTION_VOLUME);
		add(VolatilityWindowAction.OPEN_INTEREST);
		addSeparator();
		add(new MenuAction("Option selector") { public void onAction(ActionEvent e) { OptionSelectorLauncher.open(e); } });
		add(new MenuAction("Contract Details") { public void onAction(ActionEvent e) { SecDefLookup.open(null); } });
		addSeparator();
		add(new ShowMutualFundComparisonAction());
		add(new MenuAction("EFP Basis Points") { public void onAction(ActionEvent e) { EfpWindow.open(); } });
	}
}

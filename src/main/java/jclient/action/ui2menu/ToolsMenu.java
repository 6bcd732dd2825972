/*
 * Builds the Tools menu once, in its constructor, as a fixed list of analysis tools split into
 * groups by separators. Each item is either an action object that the tool already provides, or an
 * anonymous MenuAction whose onAction opens the tool. The menu keeps no state of its own beyond
 * what its UiAction parent holds.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import belvalio.ComplexFlavor;
import belvalio.WindowGroup;

import feature.market.efp.EfpWindow;
import feature.mutualfundcomparison.ShowMutualFundComparisonAction;
import feature.optionselector.OptionSelectorLauncher;
import feature.performance.scenario.PerformanceScenarioLauncher;
import feature.probabilitylab.ShowOptionPDFLabAction;
import feature.spreadanalyzer.SpreadAnalyzerWindows;
import feature.spreadscanner.SpreadScannerWindow;
import feature.volatilitylab.ui.VolatilityWindowAction;

import ia.pnlcurves.PnlCurvesTab;

import app.RiskServices;
import app.RiskWorkspaceFrame;

import jclient.AppContext;
import jclient.Article;
import jclient.SecDefLookup;
import jclient.action.UiAction;

import pelbetec.selection.SelectionEvent;

import pelbetec.privatehk.ApplicationHub;
import pelbetec.privatehk.ContractTableDialog;

import trader.action.MenuAction;
import trader.common.TabType;

/**
 * The Tools menu: the analysis tools (see {@link TradingFileMenu} for how an item is added).
 */
public class ToolsMenu extends UiAction {

	public ToolsMenu() {
		super("Tools");
		add(new ShowOptionPDFLabAction());
		// Opens the scenarios with a fixed selection of window group 4 and the default tab type,
		// not with whatever the user has selected at the time.
		add(new MenuAction("Performance Scenarios") { public void onAction(ActionEvent e) { PerformanceScenarioLauncher.show(new SelectionEvent(WindowGroup.GROUP_4, TabType.DEFAULT)); } });
		// This item and the next call the same open method on the main frame; the boolean alone
		// picks the dual-expiry analyzer.
		add(new MenuAction("Spread Analyzer") { public void onAction(ActionEvent e) { SpreadAnalyzerWindows.open(AppContext.getMainFrame(), false); } });
		add(new MenuAction("Dual-Expiry Spread Analyzer") { public void onAction(ActionEvent e) { SpreadAnalyzerWindows.open(AppContext.getMainFrame(), true); } });
		add(new MenuAction("Spread Scanner") { public void onAction(ActionEvent e) { SpreadScannerWindow.open(); } });
		addSeparator();
		// These six items are shared constants of VolatilityWindowAction, added as they are rather
		// than wrapped in a new MenuAction.
		add(VolatilityWindowAction.IMPLIED_VOL);
		add(VolatilityWindowAction.HISTORICAL_VOL);
		add(VolatilityWindowAction.MULTIEXPIRY_SKEW);
		add(VolatilityWindowAction.TIMELAPSE_SKEW);
		add(VolatilityWindowAction.OPTION_VOLUME);
		add(VolatilityWindowAction.OPEN_INTEREST);
		addSeparator();
		// The menu event itself is handed on, so the launcher gets the source of the click.
		add(new MenuAction("Option selector") { public void onAction(ActionEvent e) { OptionSelectorLauncher.open(e); } });
		// Opens the scanner's window on Article.EMPTY with a null second argument, so no contract
		// is preset.
		add(new MenuAction("Complex Scanner") { public void onAction(ActionEvent e) { ComplexFlavor.COMPLEX_SCANNER.windowFactory().openContract(Article.EMPTY, null); } });
		add(new MenuAction("Contract Details") { public void onAction(ActionEvent e) { SecDefLookup.open(null); } });
		addSeparator();
		add(new ShowMutualFundComparisonAction());
		add(new MenuAction("EFP Basis Points") { public void onAction(ActionEvent e) { EfpWindow.open(); } });
		addSeparator();
		// Each choice builds a new frame on the risk services that are current at that moment, so
		// choosing the item twice opens two frames.
		add(new MenuAction("Risk Navigator") { public void onAction(ActionEvent e) { new RiskWorkspaceFrame(RiskServices.current().getJalvaTra()).setVisible(true); } });
		add(new MenuAction("P&L Curves") { public void onAction(ActionEvent e) { PnlCurvesTab.open(); } });
		addSeparator();
		add(new MenuAction("Hotkey Action Console") { public void onAction(ActionEvent e) { new ApplicationHub().show(null); } });
		// The list of articles is read when the item is chosen, and passed as a typed Article
		// array.
		add(new MenuAction("Liquid Hours Queries") { public void onAction(ActionEvent e) { ContractTableDialog.show(AppContext.getMainFrame(), AppContext.getInstance().getArticles().all().toArray(new Article[0])); } });
	}
}

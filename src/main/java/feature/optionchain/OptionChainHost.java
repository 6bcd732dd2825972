package feature.optionchain;

import java.util.Map;

import feature.chainbuilder.OptionChainBuilderMode;
import feature.font.FontType;
import feature.optionchain.ui.ChainController;
import feature.optionchain.ui.OptionChainViewTable;
import feature.spreadbuilder.SpreadBuilderUi;

import jclient.Article;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import talrenex.ExecTableColumnMgr;

import veldaren.wintab.WintabModel;

/**
 * The window model an option chain panel lives in: its settings, content, font and theme, and the
 * controller of the contract the chain shows.
 */
public interface OptionChainHost extends WintabModel {

	/** Whether the host shows the window's controllers itself, so the chain needs no side panel. */
	boolean addControllers();

	ExecTableColumnMgr createColumnMgr();

	OptionChainBuilderMode getChainBuilderMode();

	@Override
	OptionChainConfig getConfig();

	ChainController getController();

	FontType getFontType();

	@Override
	OptionChainContent getOrMakeContent();

	/** The chain's on/off settings, by tag key, that its settings button edits. */
	Map<String, Boolean> getTabSettings();

	String getThemeKey();

	boolean hidesHorizontalScrollBar();

	/** Whether this is the default chain window, which builds its chain with the chain builder. */
	boolean isDefaultWindow();

	/** Whether a tab shows the chain. */
	default boolean isOpen() {
		return getTab() != null && getTab().getTabPage() != null;
	}

	/** Brings the tab that shows the chain to the front. */
	default void activate() {
		if (isOpen()) {
			getTab().getTabPage().toFront();
		}
	}

	/** Told of the chain's table once it is made. */
	void registerTable(OptionChainViewTable table);

	/** The spread builder that the contracts picked in the chain go to. */
	SpreadBuilderUi getSpreadBuilderUi();

	/** A contract was picked in the chain, with the side of the price clicked. */
	void onSelection(Article target, Side side, SelectionEvent event);
}

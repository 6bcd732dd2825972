package feature.optionchain.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.optionchain.OptionChainBase;
import feature.optionchain.OptionChainContent;

import jclient.AppContext;
import jclient.Article;

import jfix.ConidExchangePair;

import pelbetec.selection.SelectionProvider;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.TabCounter;
import trader.common.factory.TabFactory;
import trader.common.factory.WindowRestorer;
import trader.tab.TabContent;
import trader.tab.TabCreationCallback;
import trader.tab.TabPage;

import obtator.trader.common.Disposable;

/**
 * The factory of the option chain tabs: its window restorer opens the option chain windows of the
 * workspace (the window manager finds it by the type's name), and it opens the chain of an option
 * chain content in a page, about the content's first underlying.
 */
public class OptionChainTabManager extends TabFactory {

	/** The type name of the option chain windows. */
	public static final String TAB_NAME = "Option Chain";

	private static final int PAGE_SIZE = 20;

	private final WindowRestorer restorer = new OptionChainWindowRestorer(this);

	public OptionChainTabManager(AppContext context) {
		super(context, new TabCounter(PAGE_SIZE));
	}

	/** What opens the option chain windows of the workspace. */
	public WindowRestorer getRestorer() {
		return restorer;
	}

	@Override
	public void initTabs(boolean background) {
		restoreTabs(restorer, TAB_NAME);
	}

	@Override
	public String getTabName() {
		return TAB_NAME;
	}

	/**
	 * Opens the chain of the content as a tab of the page. A page already on screen shows the new
	 * tab; a new page shows it when it opens. A tab that cannot be made is reported, and null is
	 * returned.
	 */
	public TabContent openChain(TabPage page, OptionChainContent content) {
		TabCreationCallback callback = page.isVisible() ? new TabSelectionListener(this, page) : new TabErrorListener(this);
		try {
			OptionChainBase host = new OptionChainBase(content);
			ChainTab tab = new ChainTab(host);
			page.addTab(tab);
			Article underlying = underlyingOf(content);
			if (!Article.isEmpty(underlying)) {
				page.setSubtitle(underlying.getSymbol());
				host.getModel().setArticles(underlying, underlying);
				host.getController().selectArticle(underlying);
			}
			callback.onTabCreated(tab);
			return tab;
		} catch (RuntimeException e) {
			callback.onTabFailed("Option chain: " + e);
			return null;
		}
	}

	/** The contract of the content's first underlying; none when the client does not know it. */
	static Article underlyingOf(OptionChainContent content) {
		if (content.getUnderlyingPairs() == null) {
			return Article.NONE;
		}
		for (ConidExchangePair pair : content.getUnderlyingPairs()) {
			Article article = AppContext.getInstance().getArticles().getArticle(pair.getConid());
			if (!Article.isEmpty(article)) {
				return article;
			}
		}
		return Article.NONE;
	}

	/**
	 * The tab of one chain: its panel, which loads the chain once the tab is ready, with the panel
	 * of its controller that names what was picked in the chain below it.
	 */
	static class ChainTab extends OptionChainTab {
		/** The height of the panel below the chain, which leaves the chain most of the tab. */
		static final int TAG_BUILDER_HEIGHT = 150;

		private final OptionChainPanel panel;
		private final JComponent tagBuilder;
		private final JPanel component = new JPanel(new BorderLayout());

		ChainTab(OptionChainBase host) {
			super(host);
			panel = new OptionChainPanel(host, WintabColorSchemaStyle.DEFAULT, false);
			tagBuilder = host.getController().createTagBuilder();
			component.add(panel, BorderLayout.CENTER);
			if (tagBuilder != null) {
				tagBuilder.setPreferredSize(new Dimension(0, TAG_BUILDER_HEIGHT));
				component.add(tagBuilder, BorderLayout.SOUTH);
			}
		}

		OptionChainPanel getPanel() {
			return panel;
		}

		@Override
		public void onTabableReady() {
			panel.onAcivate();
		}

		@Override
		public Component getComponent() {
			return component;
		}

		@Override
		public SelectionProvider getSelectionProvider() {
			return panel.getSelectionProvider();
		}

		@Override
		public void destroy() {
			if (tagBuilder instanceof Disposable) {
				((Disposable) tagBuilder).destroy();
			}
			panel.destroy();
			((OptionChainBase) getTabable()).cleanup();
			super.destroy();
		}
	}
}

/*
 * Tab content for a single news page built from a list of contract and exchange pairs. load
 * resolves the pairs to articles in the background, then, through the app's executor, opens a
 * news-only newswire in multi-contract mode on the given tab. The pairs come from the constructor
 * or restoreState, and clear drops them, which turns load into a no-op.
 */
package belvalio;

import feature.rss.RssFeatures;
import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswireUtils;
import feature.rss.newswire.SourceCapability;
import feature.rss.tabable.NewsTabContent;
import feature.rss.tabable.NewsTabable;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import jclient.Article;
import jclient.ConidHolder;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import pelbetec.selection.SelectionEvent;

import trader.common.ContractResolver;
import trader.common.data.SourcesCallback;
import trader.tab.TabContent;
import trader.tab.TabPage;
import trader.tab.WindowScope;
import trader.tab.TargetWorkspace;

public class NewsPageContent extends AbstractContent {

	private static final int SHIFT = 20;

	/**
	 * Pairs to show; null and an empty list both count as empty content.
	 */
	private ArConidExchangePair m_pairs;

	@Override
	public boolean allowsMultiplePages() {
		return false;
	}

	public NewsPageContent() {}

	public NewsPageContent(ArConidExchangePair pairs) {
		m_pairs = pairs;
	}

	/**
	 * The tab size is read before resolution starts, so the newswire opened later in the callback
	 * gets the size the tab had when loading began.
	 */
	@Override
	public void load(TabPage tabFrame) {
		if (isEmpty()) {
			return;
		}
		Dimension size = tabFrame.getSize();
		ContractResolver.resolve(m_pairs, false, new SourcesCallback() {
				@Override
				public void onSourcesLoaded(Article[] ecs) {
					getApp().execute(new Runnable() {
							@Override
							public void run() {
								NewswireUtils.openNewswire(new HashSet<Article>(Arrays.<Article>asList(ecs)),
													NewsContractsSupplier.Mode.MULTI, 0, size,
													TargetWorkspace.CURRENT, new SelectionEvent(tabFrame.getSelectionOwner()),
													SourceCapability.NEWS_ONLY, tabFrame, false);
							}
						});
				}
			});
		// With RSS features enabled the page is not marked loaded here; otherwise it is marked
		// loaded at once, before the asynchronous resolution has finished.
		if (RssFeatures.isEnabled()) {
			return;
		}
		setLoaded(true);
	}

	@Override
	public void restoreState(TabContent content) {
		m_pairs = ((NewsTabContent)content).getPairs();
	}

	/**
	 * Сконвертировать список conId в ConidExchangePair с биржей ANYEXCH
	 */
	public static ArConidExchangePair toPairs(Collection<ConidHolder> conIds) {
		// Each holder becomes one pair with the exchange "ANYEXCH", in the collection's iteration
		// order; an empty collection gives an empty list.
		ArConidExchangePair pairs = new ArConidExchangePair(conIds.size());
		for (ConidHolder conId : conIds) {
			pairs.add(new ConidExchangePair(conId.getConid(), "ANYEXCH"));
		}
		return pairs;
	}

	@Override
	public void clear() {
		m_pairs = null;
	}

	@Override
	public boolean isEmpty() {
		return m_pairs == null || m_pairs.size() == 0;
	}

	@Override
	public String toString() {
		return "NewsPageContent: m_pairs [" + m_pairs + "] " + super.toString();
	}

	@Override
	public ContentCopySettings getCopySettings() {
		// The second argument is true only when no news tab window is found at window scope.
		Window window = getWindowRegistry().findWindow(NewsTabable.class, WindowScope.WINDOW);
		return ContentCopySettings.createOptional(getApp().getCopyOptions(), window == null);
	}

}

/*
 * Window source for one quote matrix page: it builds the page and its window handler from a
 * content, answers the window framework mostly by delegating to the page or its config, and loads
 * later content into the page. updateContent sizes the model to the content's rows, resumes
 * subscriptions when the model was not subscribed but rows exist, then applies row, column,
 * content or ticker changes as the update flags select. close, onSelection, getDecorator and
 * getTransferHandler do nothing or return null.
 */
package trader.quotematrix;

import feature.watchlist.UpdateFlags;
import feature.watchlist.WatchlistManager;

import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.PageSettings;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import veldaren.wintab.WintabDecorator;
import veldaren.wintab.WintabHandler;
import veldaren.wintab.WintabSource;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/** 创建QuoteMatrixPage */
public class QuoteMatrixWindowContext implements WintabSource {

	/**
	 * Fixed at construction; getOrMakeContent and removeContent keep using it even after
	 * updateContent loads other content into the page.
	 */
	private final QuoteMatrixContent content;
	private final QuoteMatrixPage page;
	private final WintabHandler windowDelegate;
	private final PageSettings pageSettings;

	@Override
	public QuoteMatrixContent getOrMakeContent() {
		return this.content;
	}

	@Override
	public WintabHandler getHandler() {
		return this.windowDelegate;
	}

	@Override
	public QuoteMatrixPage getPage() {
		return this.page;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return this.page.getHotkeyHandler();
	}

	@Override
	public WintabDecorator getDecorator() {
		return null;
	}

	@Override
	public TraderConfig getConfig() {
		return this.page.getTraderConfig();
	}

	@Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return this.page.getSelectionProvider();
	}

	@Override
	public Context getDefaultContext() {
		return Context.QUOTE_MATRIX_PAGE;
	}

	public PageSettings getPageSettings() {
		return this.pageSettings;
	}

	/** 应用实例 */
	private static final AppContext getApplication() {
		return AppContext.getInstance();
	}

	/**
	 * 创建QuoteMatrixPage
	 */
	public QuoteMatrixWindowContext(QuoteMatrixContent content, Context defaultContext, PageSettings pageSettings) {
		this.content = content;
		// The page receives this.content, so content must be assigned first; pageSettings is
		// assigned last, so it is still null while the page and handler constructors run.
		this.page = new QuoteMatrixPage(this, this.content, defaultContext);
		this.windowDelegate = new WintabHandler(this);
		this.pageSettings = pageSettings;
	}
	
	public QuoteMatrixWindowContext(QuoteMatrixContent content, Context defaultContext) {
		// Falls back to the window manager's current page settings.
		this(content, defaultContext, getApplication().getWindowManager().getPageSettings());
	}

	@Override
	public void close() throws ActionException {
		// do nothing
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public String getTitle() {
		return getConfig().getName();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return getConfig().getHotkeyMgr();
	}

	@Override
	public void onSelection(SelectionEvent event) {
		// NOOP
	}

	/**
	 * 用默认的更新标志加载content
	 */
	public void showContent(QuoteMatrixContent content) {
		// The default flags are derived from the page's current model and the new content.
		this.updateContent(content,
				new UpdateFlags(this.getPage().getModel(), content));
	}

	/**
	 * Update Quote Matrix with new content
	 * 
	 * @param content 
	 * @param updateFlags Content加载到page的方式
	 */
	public void updateContent(QuoteMatrixContent content, UpdateFlags updateFlags) {
		boolean marketDataEnabled;
		// A pending mode switch is applied first; if the row count then differs from the
		// content's, the page is reset, so a 20-row model receiving 15-row content is reset while
		// 15 to 15 is not.
		if (this.getPage().getModeSwitch().isPending()) {
			this.getPage().getModeSwitch().apply();
			if (this.getPage().getModel().getRowCount() != content.getRowCount()) {
				this.getPage().reset();
			}
			this.getPage().getModel().setRowCount(content.getRowCount());
			marketDataEnabled = this.getPage().getModel().isSubscribed();

		} else {
			this.getPage().getModel().setRowCount(content.getRowCount());
			marketDataEnabled = this.getPage().getModel().isSubscribed();
		}
		// When the model is not subscribed, subscriptions resume only if the content has at least
		// one row; empty content leaves them untouched.
		if(marketDataEnabled == false) {
			marketDataEnabled = content.getRowCount() > 0;
			if(marketDataEnabled) {
				this.getPage().getSubscriptions().resume();
			}
		}
		// 用content恢复行样式
		if (updateFlags.rowsChanged()) {
			this.getPage().setRows(content.getRows());
			this.getPage().getModel().setDirty(true);
		}
		// 用content恢复列样式
		if (updateFlags.columnsChanged()) {
			this.getPage().setColumns(content.getMetaColumns());
			this.getPage().getModel().setColumns(content.getMetaColumns());
			this.getPage().getModel().setDirty(true);
		}

		// Subscriptions are cleared and the content set only when it has no tickers; the page is
		// then queued with the watchlist manager and the method returns, so tickersChanged is not
		// checked in that case.
		if (updateFlags.contentChanged()) {// 重新加载Content
			this.getPage().getModel().setDirty(true);
			if (content.getTickers() == null) {
				this.getPage().getSubscriptions().clear();
				this.getPage().setContent(content);
			}
			WatchlistManager.getInstance().enqueue(this.getPage(), content);
			return;
		}

		if (updateFlags.tickersChanged()) {// 重新加载Tickers
			this.getPage().getSubscriptions().reload(content);
		}
	}

	/** Takes the content of the watchlist with the key off the page, when the page shows it. */
	public void removeContent(int watchlistId) {
		// Compares with the construction-time content, not with content loaded later through
		// updateContent.
		if (this.content.getWatchlistId() == watchlistId) {
			this.getPage().getSubscriptions().clear();
			this.getPage().reset();
		}
	}

	/** 判断是否存在可显示行 */
	public boolean hasRows() {
		boolean hasVisibileRow = this.getPage().getModel().getRowCount() > 0;
		return hasVisibileRow;
	}

	/** 标记需要刷新 */
	public void requestRefresh() {
		this.getPage().getModel().setDirty(true);
	}

}

/*
 * Shared core of the spread analyzers. It receives payload events and keeps the state they
 * produce: scanner results keyed by underlying, the selected spread, the move request, near and
 * far dates, and chart settings. Each subclass's refresh turns that state into content for the
 * view. The content passed in at construction stays here as the reference, while the view gets its
 * own copy; getOrMakeContent merges the two, and showContent hands the result to a ShowContentTask
 * through ChartUtils.invokeLater.
 */
package feature.spreadanalyzer.gui;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.group.GroupSelectionEvent;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadscanner.FutureDateEvent;
import feature.spreadscanner.SpreadScannerEntry;
import feature.spreadscanner.SpreadScannerItem;
import feature.spreadscanner.SpreadScannerRequest;
import feature.spreadscanner.SpreadScannerResultEvent;
import feature.spreadscanner.SpreadScannerSeries;
import feature.spreadscanner.SpreadScannerStrategy;

import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import jfix.ConidExchangePair;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import veldaren.wintab.WintabContent;
import veldaren.wintab.WintabExtension;
import veldaren.wintab.WintabListener;

import jutils.ChartUtils;
import jutils.ValueHolder;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ChainTags;
import trader.configuration.data.TraderConfig;

import obtator.trader.common.Disposable;
import obtator.trader.common.traverse.ComponentTraversal;

public abstract class SpreadAnalyzerBase<TGUI extends SpreadAnalyzerView<TContent>, TContent extends SpreadAnalyzerContent> implements WintabContent, Disposable,
		PayloadEventListener {

	private final SpreadAnalyzerPresenter<TGUI, TContent> presenter;
	private final TContent content;

	private final SelectionProvider selectionProvider;
	protected final TGUI gui;
	protected SpreadScannerSeries<SpreadScannerItem> selectedSpread;
	/**
	 * Replaced wholesale by each scanner result event. It is cleared on an UnsupportedEvent, a
	 * reset spread event and a group change.
	 */
	protected final Map<Article, SpreadScannerEntry> spreadsByContract;
	private ChartSettings chartSettings;
	protected SpreadScannerRequest moveRequest;
	/**
	 * Set by FutureDateEvents. nearDate is dropped when the selection changes or the group
	 * changes; farDate is not cleared by either.
	 */
	protected FutureDateEvent nearDate;
	protected FutureDateEvent farDate;
	/**
	 * Set by a reset spread event, cleared by a group change, and read by subclasses through
	 * isRefreshNeeded.
	 */
	private boolean needsRefresh;
	/**
	 * Set by an UnsupportedEvent; the next spread that carries a request id is dropped and clears
	 * this flag.
	 */
	protected boolean tabFrameMapped;

	/**
	 * Time in milliseconds of the last accepted spread. It stays zero until the first one is
	 * accepted, which keeps the duplicate filter off until then.
	 */
	private long lastUpdateTime;

	public JPanel getPanel() {
		return gui == null ? null : gui.getPanel();
	}
	
	public Container getContainer() {
		return gui == null ? null : gui.getContainer();
	}
	private static final AppContext getClientData() {
		return AppContext.instance();
	}
	
	SpreadAnalyzerBase(TContent content, TGUI gui) {
		super();
		this.selectionProvider = SelectionProvider.EMPTY;
		spreadsByContract = new HashMap<Article, SpreadScannerEntry>();
		this.chartSettings = ChartSettings.DEFAULT;

		this.content = content;
		this.gui = gui;
		// The presenter has to exist before initContent runs, because initContent reads
		// getPresenter().
		this.presenter = new SpreadAnalyzerPresenter<TGUI, TContent>(this, gui);
		initContent(content);
	}
	
	public void setFont(Font font) {
		this.gui.setFont(font);
	}

	@Override
	public void handlePayloadEvent(PayloadEvent event) {
		if (event instanceof UnsupportedEvent) {
			tabFrameMapped = true;
			Window w = SwingUtilities.getWindowAncestor(this.getPresenter().getRootComponent());
			if (w != null) {
				// Reset the strategy of the scanner table that shows the selected spread
				ValueHolder<SpreadScannerStrategy> handler = new ValueHolder<SpreadScannerStrategy>();
				// The traversal must run before selectedSpread is cleared below, because the
				// visitor compares pinned rows against that selection.
				ComponentTraversal.create(new SpreadScannerTableVisitor(this, handler), w).run();
				if (handler.get() != null) {
					handler.get().reset();
				}
			} else {
				ChartUtils.logWarning("Unable to map tab frame for strategy reset");
			}
			selectedSpread = null;
			spreadsByContract.clear();
			refresh();
		} else if (event instanceof SpreadScannerResultEvent) {
			SpreadScannerResultEvent rse = (SpreadScannerResultEvent) event;
			spreadsByContract.clear();
			for (SpreadScannerEntry entry : rse.getEntries()) {
				// Entries that share an underlying overwrite each other, so the last one in the
				// event wins.
				spreadsByContract.put(entry.getUnderlying(), entry);
			}
			refresh();
		} else if (event instanceof SpreadScannerSeries<?>) {
			@SuppressWarnings("unchecked")
			SpreadScannerSeries<SpreadScannerItem> spread = (SpreadScannerSeries<SpreadScannerItem>) event;
			boolean bDeselectSpread = false;
			// After an UnsupportedEvent, the first spread that carries a request id is discarded
			// and the flag is reset, so later spreads pass through.
			if (tabFrameMapped && spread != null && Article.hasRequestId(spread.getUnderlying())) {
				bDeselectSpread = true;
				tabFrameMapped = false;
			}
			// Example: the same underlying object accepted at t=1000 ms and arriving again at
			// t=1200 gives 200 < 300, so it is dropped; arriving at t=1350 gives 350, so it is
			// accepted. Spreads that carry a request id are not filtered by this check.
			if (!bDeselectSpread) {
				// Ignore the same spread arriving again within 300 ms
				bDeselectSpread = lastUpdateTime > 0 && spread != null && !Article.hasRequestId(spread.getUnderlying())
						&& selectedSpread != null && selectedSpread.getUnderlying() == spread.getUnderlying()
						&& System.currentTimeMillis() - lastUpdateTime < 300;
			}
			if (!bDeselectSpread) {
				if (SpreadAnalyzerPresenter.isResetEvent(event)) {
					spreadsByContract.clear();
					this.needsRefresh = true;
				}
				// The near date belongs to the previous spread, so it is discarded when a
				// different spread is selected.
				if (!ChartUtils.areEqual(this.selectedSpread, spread)) {
					nearDate = null;
				}
				this.selectedSpread = spread.clone();
				lastUpdateTime = System.currentTimeMillis();
				refresh();
			}
		} else if (event instanceof SpreadScannerRequest) {
			this.moveRequest = (SpreadScannerRequest) event;
			refresh();
		} else if (event instanceof FutureDateEvent) {
			FutureDateEvent de = (FutureDateEvent) event;
			// An unknown date type is only logged; refresh still runs with the dates unchanged.
			switch (de.getType()) {
			case NEAR:
				nearDate = de;
				break;
			case FAR:
				farDate = de;
				break;
			default:
				ChartUtils.logError("unknown future date type");
			}
			refresh();
		}
	}

	public static SpreadAnalyzerBase<SpreadAnalyzerView<SpreadAnalyzerContentMulti>, SpreadAnalyzerContentMulti> createMultiAnalyzer(
			final SpreadAnalyzerContentMulti content, WindowGroup windowGroup) {
		return (new MultiSpreadAnalyzer(content, windowGroup));
	}

	public static SpreadAnalyzerBase<SpreadAnalyzerView<SpreadAnalyzerDualExpiryContent>, SpreadAnalyzerDualExpiryContent> createDualExpiryAnalyzer(
			final SpreadAnalyzerDualExpiryContent content, WindowGroup windowGroup) {
		return (new DualExpirySpreadAnalyzer(content, windowGroup));
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	@Override
	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.DEFAULT;
	}

	@Override
	public TContent getOrMakeContent() {
		// The view's content is merged with the stored content under the stored content's lock.
		// When the view has no content yet, the stored object itself is returned, so a caller that
		// clears the result clears the stored content.
		TContent ret = gui.getContent();
		synchronized (this.content) {
			if (ret != null) {
				ret = (TContent) ret.merge(content);
			} else {
				ret = content;
			}
		}
		return ret;
	}

	public ChartSettings getChartSettings() {
		return chartSettings;
	}

	@Override
	public WintabListener getWintabListener() {
		return null;
	}

	@Override
	public WintabExtension getWintabExtension() {
		return null;
	}


	@Override
	public TraderConfig getTraderConfig() {
		return getClientData().getSession().getSettings().getTraderConfig();
	}

	@Override
	public SpreadAnalyzerPresenter<TGUI, TContent> getPresenter() {
		return presenter;
	}

	@Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	@Override
	public Context getContext() {
		return Context.SPREAD_ANALYZER;
	}

	protected boolean isRefreshNeeded() {
		return this.needsRefresh;
	}

	@Override
	public String getTag() {
		return ChainTags.SPREAD_ANALYZER.getTag();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return getClientData().getServices().getHotkeyMgr();
	}

	@Override
	public TransferHandler getTransferHandler() {
		return null;
	}

	@Override
	public void execute() throws ActionException {
	}

	@Override
	public void onSelection(SelectionEvent selectionEvent) {
	}

	@Override
	public void destroy() {
		gui.destroy();
	}

	void setChartSettings(ChartSettings queryIn) {
		// Settings equal to the current ones are ignored. Otherwise the content is emptied and
		// shown before the view receives the new settings.
		if (ChartUtils.areEqual(getChartSettings(), queryIn)) {
			return;
		}
		this.chartSettings = queryIn;
		TContent st = getOrMakeContent();
		st.clear();
		showContent(st);
		gui.setChartSettings(queryIn);
	}
	
	void showContent(TContent content) {
		// Showing is deferred through ChartUtils.invokeLater rather than done on the calling
		// thread.
		final ShowContentTask optionsPane = new ShowContentTask(this, content);
		ChartUtils.invokeLater(optionsPane);
	}
	
	protected void initContent(TContent content) {
		// The view receives a copy, so the view's content and this.content are separate objects
		// that getOrMakeContent later merges. The window group is passed on only when the
		// presenter already has a tab page.
		final TContent copy = (TContent) content.copy();
		if (getPresenter().getTabPage() != null) {
			this.gui.setWindowGroup(this.getWindowGroup());
		}
		gui.setContent(copy);
	}
	
	
	protected abstract void refresh();
	
	
	public void onGroupChanged(GroupSelectionEvent entry) {
		// Group changes that carry custom data are only logged; all others drop the selection, the
		// scanner results and the near date, and apply the group's chart settings.
		needsRefresh = false;
		if (entry.getCustomData() != null) {
			ChartUtils.logUnexpected("customData is not null -- this should not happen");
		} else {
			this.selectedSpread = null;
			spreadsByContract.clear();
			this.setChartSettings(entry.getChartSettings());
			nearDate = null;
		}
	}
	
	WindowGroup getWindowGroup() {
		return getPresenter().getWindowGroup();
	}

	public void requestSpread(int conid, String desc) {
		TContent st = getOrMakeContent();
		st.clear();
		
		// The cleared content goes to ContractSelectionListener, which fills and shows it once the
		// contract arrives.
		getClientData().getContractService().requestContract(new ConidExchangePair(conid, desc), null, "debug" + "t", new ContractSelectionListener(this, st));
	}
}

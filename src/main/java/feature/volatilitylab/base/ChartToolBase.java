package feature.volatilitylab.base;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Article;

import feature.lh.ExpirationList;

import trader.tab.TabFrame;
import trader.tab.TabPage;

/**
 * The model of one volatility lab tool: it belongs to a presenter, holds the contract the tool
 * shows and the view it shows it in, and runs the tool's background work on a thread of its own.
 * Subclasses load their data in refresh, and hear of a new contract in onStart.
 *
 * @param <P> the presenter that owns the model
 * @param <C> the content whose settings the tool shows
 * @param <V> the view of the tool
 */
public abstract class ChartToolBase<P extends ContentPresenterBase, C extends VolatilityLabContent, V extends ViewBase> {

	private final P m_presenter;

	private final RefreshListener m_refreshListener = new RefreshListener(this);

	private V m_view;

	/** Empty until the tool is given a contract. */
	private Article m_contract = Article.EMPTY;

	private ExpirationList m_workspace;

	private ScheduledExecutorService m_executor;

	private ExpirySelector m_expiryModel;

	private feature.volatilitylab.ui.ExpiryListModel m_expiryListModel;

	private boolean m_valid;

	/** Milliseconds that requestMarketData waits for the price. */
	private static final int MARKET_DATA_TIMEOUT = 5000;

	protected ChartToolBase(P presenter) {
		m_presenter = presenter;
	}

	public P getPresenter() {
		return m_presenter;
	}

	/** The presenter, as the tools that keep their state in it call it. */
	public P getState() {
		return m_presenter;
	}

	/** The presenter, as the tools hosted by it call it. */
	public P getHost() {
		return m_presenter;
	}

	static ContentPresenterBase presenterOf(ChartToolBase model) {
		return model.m_presenter;
	}

	@SuppressWarnings("unchecked")
	public C getContent() {
		return (C) m_presenter.getOrMakeContent();
	}

	/** The client's services. */
	protected jclient.Services getServices() {
		return getAppContext().getServices();
	}

	protected AppContext getAppContext() {
		return AppContext.getInstance();
	}

	protected abstract V createView();

	public V getView() {
		if (m_view == null) {
			m_view = createView();
			m_view.initialize();
		}
		return m_view;
	}

	/** The view state the tool's tab view is bound to when it is made. */
	public V getInitialState() {
		return getView();
	}

	protected String describe() {
		return getClass().getSimpleName();
	}

	protected String getTitle() {
		return describe();
	}

	public Article getContract() {
		return m_contract;
	}

	/** The contract, as the tools that chart it call it. */
	public Article getArticle() {
		return m_contract;
	}

	/** The contract, as the tools that chart its options call it. */
	public Article getUnderlying() {
		return m_contract;
	}

	public Article getCurrentArticle() {
		return m_contract;
	}

	/** Takes the article as the tool's contract and shows it, without starting the tool over. */
	public void setCurrentArticle(Article contract) {
		m_contract = contract;
		getView().refresh();
	}

	/** Takes a new contract: the tool watches its expirations and starts over with it. */
	public void setContract(Article contract) {
		m_contract = contract;
		watchContract(contract);
		onStart();
	}

	/** The tool starts over with its current contract. */
	protected void onStart() {
		invalidate();
	}

	/** Refreshes the view with the expirations of the contract, and whenever they change. */
	protected void watchContract(Article contract) {
		if (m_workspace != null) {
			m_workspace.removeChangeListener(m_refreshListener);
			m_workspace = null;
		}
		if (!Article.isEmpty(contract)) {
			m_workspace = getAppContext().getMarketData().getWorkspaces().find(contract);
			m_workspace.addChangeListener(m_refreshListener);
			if (m_workspace.isEmpty()) {
				getAppContext().getVolatilityLab().getChainCache().loadExpirations(contract, m_workspace);
			} else {
				// loaded for another tool before: no change will come
				applyExpirations();
			}
		}
	}

	/**
	 * The expirations of the contract's options are known: the content's expiry settings take them
	 * from the contract's option parameters, and the tool loads its data again.
	 */
	void applyExpirations() {
		if (getPresenter().getOrMakeContent().applyExpirySettings(m_contract.getParamEntry())) {
			getPresenter().refreshAsync();
		}
	}

	/** Hands the contract to the callback once it is resolved. */
	protected void requestQuote(Article contract, Callback<Article> callback) {
		if (Article.isEmpty(contract)) {
			callback.execute(contract);
		} else {
			contract.resolve(callback);
		}
	}

	/** Hands the underlying of the contract to the callback once the contract is resolved. */
	protected void requestUnderlying(Article contract, final Callback<Article> callback) {
		requestQuote(contract, new Callback<Article>() {
			@Override
			public void execute(Article resolved) {
				callback.execute(Article.isEmpty(resolved) ? resolved : resolved.getUnderlying());
			}
		});
	}

	/** Asks for the contract's price; when it is there (or time is up) the tool is refreshed. */
	protected void requestMarketData(Article contract) {
		if (!Article.isEmpty(contract)) {
			contract.getMarketRecord().requestPrice(jclient.PriceType.LAST_OR_CLOSE, MARKET_DATA_TIMEOUT, getPresenter().createRefreshTask());
		}
	}

	/** The tool's data is stale: the next refresh loads it again. */
	public void invalidate() {
		m_valid = false;
	}

	public boolean isValid() {
		return m_valid;
	}

	/** Shows the content in the view; subclasses load their data here. */
	public void refresh() {
		m_valid = true;
		getView().onContentChanged(getContent());
	}

	/** New data arrived for the tool. */
	public void onUpdate(Object payload) {
		refresh();
	}

	public void setViewState(MarketDataCounter.ViewState state) {
		getView().setViewState(state);
	}

	/** The tool's tab page was selected, or shown again. */
	public void activate(TabPage page, boolean selected) {
		onActivate(page, selected);
	}

	/** The tool's tab page is no longer selected. */
	public void deactivate(TabPage page) {
		onDeactivate(page);
	}

	protected void onActivate(TabPage page, boolean selected) {
	}

	protected void onDeactivate(TabPage page) {
	}

	public void configureTab(TabFrame tab) {
		tab.setTitle(getTitle());
	}

	/** A pinable tab keeps its contract when the group selects another. */
	public void configureTab(TabFrame tab, boolean pinable) {
		configureTab(tab);
	}

	private synchronized ScheduledExecutorService executor() {
		if (m_executor == null) {
			m_executor = new ScheduledThreadPoolExecutor(1, new VolatilityLabThreadFactory(this));
		}
		return m_executor;
	}

	/** Runs the task on the tool's thread. */
	public Future<?> submit(Runnable task) {
		return executor().submit(task);
	}

	protected ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
		return executor().schedule(task, delay, unit);
	}

	public ScheduledFuture<?> scheduleRepeating(Runnable task, long initialDelay, long period, TimeUnit unit) {
		return executor().scheduleAtFixedRate(task, initialDelay, period, unit);
	}

	/** The model of the single-expiry choice of the content the user edits (the presenter's). */
	public synchronized ExpiryComboModel getExpiryModel() {
		if (m_expiryModel == null) {
			m_expiryModel = new ExpirySelector(this, getPresenter().getOrMakeContent().getSoloExpirySetting());
		}
		return m_expiryModel;
	}

	/** The model of the expiries the content the user edits (the presenter's) shows. */
	public synchronized feature.volatilitylab.ui.ExpiryListModel getExpiryListModel() {
		if (m_expiryListModel == null) {
			m_expiryListModel = new feature.volatilitylab.ui.ExpiryListModel(getPresenter().getOrMakeContent().getOptionExpiresSetting());
		}
		return m_expiryListModel;
	}

	/** The tool is closed; nothing to release unless a subclass holds more. */
	public void onClosed() {
	}

	public void destroy() {
		watchContract(null);
		synchronized (this) {
			if (m_executor != null) {
				m_executor.shutdownNow();
				m_executor = null;
			}
		}
		if (m_view != null) {
			m_view.destroy();
		}
		onClosed();
	}

	@Override
	public String toString() {
		return describe();
	}
}

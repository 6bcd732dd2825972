/*
 * Drives the option activity chart by watching the settings content, picking a live or snapshot
 * data source, and rendering its data into the chart view. refresh compares the content with a
 * private snapshot and submits a ContentUpdateTask only when something differs. applyContent then
 * either clears everything when inputs are incomplete, or keeps bounds for the quote, activates a
 * source and starts a one-second RetryTask. loadData renders the active source's data and sets the
 * view state from it.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.CallPutPair;
import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.StrikeSelectionSetting;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jclient.AppContext;
import jclient.Article;
import jclient.ClientContext;

import elrelin.TickerList;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import trader.tab.TabPage;

public final class OptionActivityToolLoader
	extends
	ChartToolBase<OptionActivityToolPresenter, OptionActivityToolContent, OptionActivityToolView>
{
	private final OptionActivityToolModel liveDataSource;
	private final OptionActivitySnapshotSource snapshotDataSource;
	private final OptionActivityToolChartView chartView = ClientContext.engine.createOptionActivityView();
	private Article contract;
	/**
	 * Bounds for the current primary quote, used for the three-sigma strike range and replaced
	 * when the quote changes.
	 */
	private OptionActivityBounds subscription;
	/**
	 * The source whose data loadData renders; null while the content lacks a quote, an expiry or a
	 * display date.
	 */
	OptionActivityToolDataSource activeSource;
	ScheduledFuture<?> refreshTask;
	/**
	 * Last content seen by refresh; null forces the next refresh to report a change.
	 */
	private OptionActivityToolContent contentSnapshot;
	
	public OptionActivityToolChartView getChartView() {
		return chartView;
	}

	@Override
	protected String describe() {
		return String.valueOf(resolveMode());
	}
	
	/**
	 * Without a market data subscription for the contract, the mode is forced to OptionVolume
	 * whatever the user chose.
	 */
	private OptionActivityToolMode resolveMode() {
	    return (hasSubscription() ? getContent().getMode() : OptionActivityToolMode.OptionVolume);
	}
	
	public boolean hasContract() {
		return !Article.isEmpty(contract);
	}
	
	public OptionActivityToolLoader(OptionActivityToolPresenter component) {
		super(component);
        liveDataSource = new OptionActivityToolModel(this);
        snapshotDataSource = new OptionActivitySnapshotSource(this);
        activeSource = liveDataSource;
	}
	
	@Override
	protected OptionActivityToolView createView() {
		return new OptionActivityToolView(this);
	}

	@Override
	public void refresh() {
		OptionActivityToolContent content = getContent();
		Article quote = getUnderlying();
		OptionActivityToolContent contentSnapshot = this.contentSnapshot;
		// The first refresh after the snapshot is cleared always counts as a change.
		boolean changed = (contentSnapshot == null);
		if (contentSnapshot == null) {
			contentSnapshot = new OptionActivityToolContent();
			contentSnapshot.ensureDefaults();
			contentSnapshot.setMode(content.getMode());
			this.contentSnapshot = contentSnapshot;
		}
		boolean noContract = Article.isEmpty(contract);
		// Until a contract is known the snapshot tracks Article.NONE, so the switch to the real
		// quote registers as a change later.
		quote = (noContract ? Article.NONE : quote);
		// Track changes to primary contract
		changed |= contentSnapshot.updateQuote(quote);
		// Track changes to current mode 
		OptionActivityToolMode mode = resolveMode();
		if (contentSnapshot.getMode() != mode) {
			contentSnapshot.setMode(mode);
			changed = true;
		}
        if (contentSnapshot.getChartType() != content.getChartType()) {
            contentSnapshot.setChartType(content.getChartType());
            changed = true;
        }
        if (!ChartUtils.isEqual(contentSnapshot.getDisplayDate(), content.getDisplayDate())) {
            contentSnapshot.setDisplayDate(content.getDisplayDate());
            changed = true;
        }
		changed |= contentSnapshot.mergeFrom(content);
		if (changed) {
			contentSnapshot = this.contentSnapshot;
            submit(new ContentUpdateTask(this, contentSnapshot));
		}
	}
	
	/**
	 * Returns the strike window as {min, max}. RANGE takes the custom limits, THREE_SIGMA takes
	 * the bounds' low and high once known, and other types stay open. The open lower bound is
	 * Double.MIN_VALUE, the smallest positive double, so every positive strike falls inside.
	 */
	public double[] computeStrikeRange(Set<Double> strikes, StrikeSelectionSetting selection) {
        double min;
        double max;
        switch (selection.getStrikeType()) {
            case RANGE:
                min = selection.getCustomMin();
                max = selection.getCustomMax();
                break;
            case THREE_SIGMA:
                if (subscription == null || OptionActivityBounds.getHigh(subscription) == Double.MAX_VALUE) {
                    // No bounds known yet, so strikes stay unfiltered.
                    min = Double.MIN_VALUE;
                    max = Double.MAX_VALUE;
                } else {
                    min = OptionActivityBounds.getLow(subscription);
                    max = OptionActivityBounds.getHigh(subscription);
                }
                break;
            default:
                min = Double.MIN_VALUE;
                max = Double.MAX_VALUE;
                break;
        }
        return new double[] { min, max };
	}
	
	/**
	 * Builds the market data subscription key for the contract; contracts without exchange info
	 * get exchange id -1.
	 */
	private static jconnection.service.ServiceKey toServiceKey(Article contract) {
	    return new jconnection.service.ServiceKey(
	            contract.getConid(),
	            (contract.getExchangeInfo() != null ? contract.getExchangeInfo().getId() : -1),
	            contract.getSymbol(),
	            jconnection.service.ServiceType.MARKET_DATA
	        );
	}
    
    /**
     * Wraps a view state in an empty chart so it can be rendered like real data.
     */
    private feature.volatilitylab.base.ChartData<String, Double, CallPutPair> createViewState(MarketDataCounter.ViewState state) {
        feature.volatilitylab.base.ChartData result = new feature.volatilitylab.base.ChartData<>(
                new String[0],
                new Double[0],
                Collections.emptyMap());
        result.setAttribute(MarketDataCounter.ViewState.class, state);
	    return result;
    }

    protected void scheduleRefresh(int delay, TimeUnit timeUnit) {
        schedule(new ResetTask(this), delay, timeUnit);
    }

	void loadData() {
	    try {
	        OptionActivityToolDataSource source = activeSource;
	        feature.volatilitylab.base.ChartData data;
	        if (source != null) {
	            data = source.getData();
	            getChartView().render(source.getChartType(), data);
	        } else {
	            // With no active source the chart shows an empty result flagged NeedMoreParams,
	            // using the snapshot's chart type, or CallsPlusPuts before any snapshot exists.
	            data = new feature.volatilitylab.base.ChartDataBuilder<>(String.class, Double.class).build(Collections.emptyMap());
	            data.setAttribute(MarketDataCounter.ViewState.class, MarketDataCounter.ViewState.NeedMoreParams);
	            getChartView().render((contentSnapshot == null ? OptionActivityToolChartType.CallsPlusPuts : contentSnapshot.getChartType()), data);
	        }
	        // The view state is read from the rendered data's attribute, so a source reports its
	        // own state that way.
	        setViewState((MarketDataCounter.ViewState) data.getAttribute(MarketDataCounter.ViewState.class));
	    } catch (Exception e) {
	        // Any failure leaves the view asking for more parameters and logs the error instead of
	        // propagating it.
	        setViewState(MarketDataCounter.ViewState.NeedMoreParams);
	        ChartUtils.logError(e);
	    }
	}
	
	void applyContent(OptionActivityToolContent content) {
		Article target = content.getPrimaryQuote();
		// Without a quote, at least one expiry and a display date nothing can load, so the
		// repeating task and the active source are stopped and the placeholder is rendered.
		if (Article.isEmpty(target) || content.getExpiresSetting().getExpiries().isEmpty() || ChartUtils.isEmpty(content.getDisplayDate())) {
		    if (refreshTask != null) {
		        refreshTask.cancel(true);
		        refreshTask = null;
		    }
		    if (activeSource != null) {
		        activeSource.onDeactivate();
		        activeSource = null;
		    }
		    loadData();
		    return;
		}
		// Bounds are rebuilt only when the primary quote changes, and the old ones are destroyed
		// first.
		if (subscription == null || !subscription.matches(target)) {
		    if (subscription != null) {
		        subscription.destroy();
		    }
	        subscription = new OptionActivityBounds(this, target);
		}
		
		OptionActivityToolDataSource oldActiveSource = activeSource;
		// A display date of today uses the live source; any other date uses the snapshot source.
		activeSource = (ClientCalendar.parseDate(content.getDisplayDate()).isToday()
                ? liveDataSource
                : snapshotDataSource);
		activeSource.load(content);
		// The previous source is deactivated only after the new one has loaded, and only if the
		// source actually changed.
		if (oldActiveSource != activeSource && oldActiveSource != null) {
			oldActiveSource.onDeactivate();
		}
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        // The RetryTask runs at once and then every second until the next applyContent or clear
        // cancels it.
        refreshTask = scheduleRepeating(new RetryTask(this), 0L, 1L, TimeUnit.SECONDS);
	}
	
	@Override
	protected void onActivate(TabPage header, boolean pane) {
		// Clearing the snapshot makes the next refresh submit a full update.
		this.contentSnapshot = null;
		getPresenter().refreshAsync();
	}
	
	@Override
	protected void onDeactivate(TabPage component) {
		this.contentSnapshot = null;
		submit(new ShutdownTask(this));
	}
	
	@Override
	public void destroy() {
	    chartView.destroy();
		liveDataSource.destroy();
        snapshotDataSource.destroy();
	    if (subscription != null) {
	        subscription.destroy();
	        subscription = null;
	    }
	    super.destroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		Article quote = getUnderlying();
		
		// Clearing the contract makes hasSubscription true until a new one is applied.
		contract = null;
		requestUnderlying(quote, Callbacks.wrap(new UnderlyingListener(this, quote)));
		getPresenter().refreshAsync();
	}
	
	/** The underlying that the lookup found is the contract whose market data subscription counts. */
	void applyArticle(Article underlying) {
		contract = underlying;
	}

	/**
	 * Asks the server for the options of the underlying's chain with the code (its expiry) on the
	 * exchange; an empty list when the request cannot be sent.
	 */
	void requestTickers(Article underlying, String code, String exchange, Callback<TickerList> callback) {
		// The request key is the code alone, or code@exchange when an exchange is given; for
		// example, code X with exchange Y becomes X@Y.
		if (!AppContext.getInstance().requestOptionChain(underlying, exchange == null ? code : code + "@" + exchange, callback)) {
			callback.execute(new TickerList());
		}
	}

	public final boolean hasSubscription() {
		// True while no contract is known, so a pending lookup does not override the user's mode.
		return Article.isEmpty(contract) || getServices().getSubscriptions().find(toServiceKey(contract)) != null;
	}

}

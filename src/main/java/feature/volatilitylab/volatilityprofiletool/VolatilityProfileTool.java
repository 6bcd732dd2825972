/*
 * Charts volatility by days to expiry for the content's contract, and in comparison mode for the
 * compared contracts as well. refreshState passes the contracts and their colors to a data source
 * chosen by the mode. While the tool's page is active, a repeating task reads the source every
 * second. It renders the data and sets the view state from it. Deactivation stops that task, and
 * destroy also releases the source and the chart view.
 */
package feature.volatilitylab.volatilityprofiletool;

import feature.lh.ChangeListener;
import feature.lh.ExpirationList;
import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.ui.LegendModel;
import feature.volatilitylab.volatilityprofiletool.dataprovider.CombinedVolProvider;
import feature.volatilitylab.volatilityprofiletool.dataprovider.VolatilityDataManager;
import feature.volatilitylab.volatilityprofiletool.dataprovider.VolatilityDataProvider;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jclient.Article;
import jclient.ClientContext;

import jfix.ParamEntry;

import jutils.ChartUtils;

import trader.configuration.data.QuoteElement;
import trader.tab.TabPage;

/**
 * A volatility profile: volatility by days to expiry. Its data source follows the contract (and
 * the compared contracts) of the content; while the tool's page is shown, the chart is redrawn
 * from the source every second.
 */
public class VolatilityProfileTool extends ChartToolBase<VolatilityProfilePresenter, VolatilityProfileContent, VolatilityProfileToolView> {

	public static final Color HV_COLOR = new Color(0xffb74d);

	public static final Color IV_COLOR = new Color(0x4fc3f7);

	/**
	 * Null when no chart engine is present, so each use checks for null first.
	 */
	private final VolatilityProfileView chartView = ClientContext.engine == null ? null : ClientContext.engine.createVolatilityProfileView();

	private final LegendModel legend;

	private VolatilityDataProvider source;

	private ScheduledFuture<?> redrawTask;

	public VolatilityProfileTool(VolatilityProfilePresenter presenter) {
		super(presenter);
		// Compared contracts take their colors from this legend, which is built on the host
		// content's comparison list.
		legend = new LegendModel(getHost().getOrMakeContent().getComparisonContent(), this);
	}

	@Override
	protected VolatilityProfileToolView createView() {
		return new VolatilityProfileToolView(this);
	}

	@Override
	protected String describe() {
		return String.valueOf(getContent().getMode());
	}

	public VolatilityProfileView getChartView() {
		return chartView;
	}

	/** The contract whose profile decides the chart's state. */
	public Article getSelectedContract() {
		return getContract();
	}

	/** Hands the option parameters (the expiries) of the article to the callback once it is resolved. */
	public void requestOptionParams(Article article, final Callback<ParamEntry> callback) {
		requestQuote(article, new Callback<Article>() {
			@Override
			public void execute(final Article resolved) {
				// A resolved article that already has option parameters is answered at once, while
				// an empty one is never answered.
				if (!Article.isEmpty(resolved) && resolved.getParamEntry() != null) {
					callback.execute(resolved.getParamEntry());
				} else if (!Article.isEmpty(resolved)) {
					// A compared contract, which no tool watches, has its option parameters loaded first.
					final ExpirationList workspace = getAppContext().getMarketData().getWorkspaces().find(resolved);
					// The listener is added before the load starts so a change during the load is
					// not missed, and it removes itself on the first change.
					workspace.addChangeListener(new ChangeListener() {
						@Override
						public void onWorkspaceChange(ExpirationList changed) {
							workspace.removeChangeListener(this);
							if (resolved.getParamEntry() != null) {
								callback.execute(resolved.getParamEntry());
							}
						}

						@Override
						public void onRefresh() {
						}
					});
					getAppContext().getVolatilityLab().getChainCache().loadExpirations(resolved, workspace);
				}
			}
		});
	}

	/** Hands the contracts of the content, each in its color, to the data source. */
	public synchronized void refreshState() {
		// Insertion order puts the main contract first, in white. A compared contract equal to it
		// only replaces its color.
		Map<Article, Color> contracts = new LinkedHashMap<Article, Color>();
		if (!Article.isEmpty(getContract())) {
			contracts.put(getContract(), Color.WHITE);
		}
		if (getContent().getMode() == VolatilityProfileMode.Volatility_Profile_Comparison) {
			for (QuoteElement element : getContent().getComparisonContent().getSelected()) {
				contracts.put(element.getArticle(), legend.getColor(element));
			}
		}
		// The two true flags are passed as they stand, and the source gets the full contract map
		// each time.
		source().update(true, true, contracts);
	}

	private synchronized VolatilityDataProvider source() {
		if (source == null) {
			// The source is picked by the mode at the first call and then kept for the tool's
			// lifetime.
			source = getContent().getMode() == VolatilityProfileMode.Volatility_Profile_Comparison ? new VolatilityDataManager(this)
					: new CombinedVolProvider(this);
		}
		return source;
	}

	/** Draws the source's data and shows its state. */
	void redraw() {
		try {
			ChartData<String, Integer, Double> data = source().getData();
			if (chartView != null) {
				chartView.render(data);
			}
			// The view state comes from an attribute of the data, so the source decides what the
			// view shows.
			setViewState((MarketDataCounter.ViewState) data.getAttribute(MarketDataCounter.ViewState.class));
		} catch (RuntimeException e) {
			setViewState(MarketDataCounter.ViewState.NeedMoreParams);
			ChartUtils.logError(e);
		}
	}

	@Override
	public void refresh() {
		// The source gets the current contracts before the base refresh runs.
		refreshState();
		super.refresh();
	}

	@Override
	protected synchronized void onActivate(TabPage page, boolean selected) {
		// Starts only one task however often the page is activated. It runs at once, then every
		// second.
		if (redrawTask == null) {
			redrawTask = scheduleRepeating(new Runnable() {
				@Override
				public void run() {
					redraw();
				}
			}, 0L, 1L, TimeUnit.SECONDS);
		}
	}

	@Override
	protected synchronized void onDeactivate(TabPage page) {
		if (redrawTask != null) {
			// A false flag lets a redraw already running finish rather than interrupting it.
			redrawTask.cancel(false);
			redrawTask = null;
		}
		source().onDeactivate();
	}

	@Override
	public void destroy() {
		// Stops the redraw task before the source and chart view it uses are destroyed.
		onDeactivate(null);
		source().destroy();
		if (chartView != null) {
			chartView.destroy();
		}
		super.destroy();
	}
}

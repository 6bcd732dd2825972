/*
 * Model behind a volatility chart tab: it decides when the host's content needs a new load and
 * runs that load through a ChartDataLoader held in activeQuery. refresh compares the host content
 * and article with the last applied ones and copies accepted content into its own content. It then
 * either starts a loader, which replaces and destroys the previous one, or shows NeedMoreParams.
 * activeFlag gates refresh and pairs onActivate with onDeactivate, so the loader's subscriptions
 * are dropped while the tab is inactive. onStart clears the subscription and the loader and starts
 * an underlying lookup for the article.
 */
package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.ui.HistVolLengthModel;
import feature.volatilitylab.ui.LegendModel;
import feature.volatilitylab.ui.timeperiod.TimePeriodPanel;

import jalrotor.models.Callbacks;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import trader.tab.TabPage;

import obtator.trader.common.Disposable;

final class VolatilityChartTool
  extends ChartToolBase<VolatilityChartToolPresenter, VolatilityChartToolContent, VolatilityChartToolView>
{
  private final HistVolLengthModel chartPanel;
  private final LegendModel legendPanel;
  private final VolatilityChartToolContent content;
  private final TimePeriodPanel timePeriodPanel;
  private final VolatilityChartResults resultHandler;
  /**
   * The loader for the currently applied content, or null; each swap destroys the loader taken
   * out.
   */
  private final AtomicReference<ChartDataLoader> activeQuery = new AtomicReference<>();
  /**
   * True between onActivate and onDeactivate; refresh does nothing while it is false.
   */
  private final AtomicBoolean activeFlag = new AtomicBoolean();
  /**
   * Article and subscription validity from the last accepted refresh; isReloadNeeded compares new
   * input against them.
   */
  private Article lastSubscription;
  private Article subscription;
  private boolean wasValid;
  
  @Override
  protected String getTitle()
  {
    return String.valueOf(getMode());
  }
  
  public VolatilityChartToolMode getMode()
  {
    return this.content.getMode();
  }
  
  public HistVolLengthModel getChartPanel()
  {
    return this.chartPanel;
  }
  
  public LegendModel getLegendPanel()
  {
    return this.legendPanel;
  }
  
  public TimePeriodPanel getTimePeriodPanel()
  {
    return this.timePeriodPanel;
  }
  
  public VolatilityChartResults getResultHandler()
  {
    return this.resultHandler;
  }
  
  public Article getSubscription()
  {
    return this.subscription;
  }
  
  public boolean isSubscriptionMissing()
  {
    return this.subscription == null;
  }
  
  /**
   * True when subscription holds a non-empty Article; isSubscriptionMissing tests only for null.
   */
  public boolean isSubscriptionValid()
  {
    boolean result = Article.isEmpty(this.subscription);
    if (!VolatilityChartToolMode.FLAG) {
      result = !result;
    }
    return result;
  }
  
  public VolatilityChartTool(VolatilityChartToolPresenter view)
  {
    super(view);
    
    // Panels are built from the host's content; content is a separate VolatilityChartToolContent
    // made from it, into which refresh copies accepted changes.
    this.chartPanel = new HistVolLengthModel(getHost().getOrMakeContent());
    this.legendPanel = new LegendModel(getHost().getOrMakeContent().getComparisonContent(), this);
    this.timePeriodPanel = new TimePeriodPanel(getHost().getOrMakeContent(), getHost().getTimeContext());
    this.content = new VolatilityChartToolContent(getHost().getOrMakeContent());
    this.resultHandler = new VolatilityChartResults(this);
  }
  
  @Override
  protected VolatilityChartToolView createView()
  {
    return new VolatilityChartToolView(this);
  }
  
  @Override
  public void refresh()
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    VolatilityChartTool presenter = this;
    if (!flag) {
      // An inactive tab ignores refreshes; onActivate asks the host for one when the tab becomes
      // active.
      if (!presenter.activeFlag.get()) {
        return;
      }
      presenter = this;
    }
    VolatilityChartToolContent contentNew = presenter.getHost().getOrMakeContent();
    Article loaderNew = getArticle();
    Object target = this;
    if (!flag) {
      if (((VolatilityChartTool) target).isReloadNeeded(contentNew, loaderNew)) {
        // A configuration counts as ready for a request only if it is not empty and the mode
        // accepts it.
        boolean empty = contentNew.getMode().isEmpty(this, contentNew);
        boolean ready = empty;
        readyCheck: {
          if (!flag) {
            if (ready) {
              ready = false;
              break readyCheck;
            }
            ready = contentNew.getMode().isReadyForRequest(this);
          }
          if (!flag) {
            if (ready) {
              ready = true;
            } else {
              ready = false;
            }
          }
        }
        boolean requestReady = ready;
        ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "config update", loaderNew,
            Boolean.valueOf(empty), Boolean.valueOf(requestReady), this.content, contentNew);
        // The handler hears of every configuration that differs, whether or not it is applied
        // below.
        this.resultHandler.onConfigUpdate(loaderNew, empty, contentNew.getMode());
        // An empty configuration is taken over as well, but ends in NeedMoreParams
        boolean pending = empty;
        apply: {
          if (!flag) {
            // A configuration that is neither empty nor ready is not copied, so content and
            // lastSubscription stay unchanged and the next refresh sees the same difference again.
            if (!pending) {
              pending = requestReady;
              if (flag) {
                break apply;
              }
              if (!pending) {
                pending = empty;
                break apply;
              }
            }
            // The copied content and validity snapshot are what later isReloadNeeded calls compare
            // against.
            this.content.copyFrom(contentNew);
            this.lastSubscription = loaderNew;
            this.wasValid = isSubscriptionValid();
            pending = requestReady;
          }
          if (!flag) {
            if (pending) {
              VolatilityChartTool starter = this;
              if (!flag) {
                // LoadingData is shown only when no loader runs yet; with one running, the state
                // is left as it is until the new loader's answers set it.
                if (starter.activeQuery.get() == null) {
                  setViewState(MarketDataCounter.ViewState.LoadingData);
                }
                starter = this;
              }
              // startQuery fails only when the new loader has no settings; the old loader is then
              // destroyed as well.
              pending = starter.startQuery();
              if (!flag) {
                if (!pending) {
                  ChartUtils.destroy(this.activeQuery.getAndSet(null));
                  setViewState(MarketDataCounter.ViewState.NeedMoreParams);
                }
                pending = empty;
              }
            } else {
              pending = empty;
            }
          }
        }
        if (pending) {
          ChartUtils.destroy(this.activeQuery.getAndSet(null));
          setViewState(MarketDataCounter.ViewState.NeedMoreParams);
        }
        if (!flag) {
          // After a configuration change there is no resubscribe here, because a started loader
          // subscribes its feeds itself through attach.
          return;
        }
      }
      target = this.activeQuery.get();
    }
    ChartDataLoader loader = (ChartDataLoader) target;
    ChartDataLoader current = loader;
    if (!flag) {
      if (current == null) {
        return;
      }
      current = loader;
    }
    // With no reload needed, the running loader is subscribed again, which renews subscriptions
    // dropped by onDeactivate.
    current.subscribe();
  }
  
  /**
   * Decides whether new content and article differ enough from the applied ones to reload. For
   * example, with the same article object and the same mode, contents unequal by
   * ChartUtils.isEqual but equal by mode.equals give false.
   */
  private boolean isReloadNeeded(VolatilityChartToolContent newContent, Article newSubscription)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    boolean result;
    // Articles are compared by reference, so any other instance means a reload.
    if (newSubscription == this.lastSubscription) {
      boolean needsOptEC = newContent.getMode().needsOptEC();
      VolatilityChartToolContent compared;
      sameContent: {
        if (!flag) {
          // Modes that need OptEC also reload when subscription validity changed since the last
          // applied configuration, even with unchanged content.
          if (needsOptEC) {
            result = isSubscriptionValid();
            if (flag) {
              return result;
            }
            if (result != this.wasValid) {
              boolean changed = true;
              return changed;
            }
          }
          compared = newContent;
          if (flag) {
            break sameContent;
          }
          needsOptEC = ChartUtils.isEqual(compared, this.content);
        }
        if (needsOptEC) {
          return false;
        }
        compared = newContent;
      }
      VolatilityChartToolMode mode = compared.getMode();
      VolatilityChartToolContent other = this.content;
      if (!flag) {
        // A mode change always reloads; otherwise the mode decides equality itself through equals
        // on the new and applied content.
        if (mode != other.getMode()) {
          boolean changed = true;
          return changed;
        }
        mode = newContent.getMode();
        other = newContent;
      }
      result = mode.equals(other, this.content);
      if (flag) {
        return result;
      }
      if (result) {
        return false;
      }
    }
    result = true;
    return result;
  }
  
  @Override
  protected void onActivate(TabPage tabView, boolean reset)
  {
    VolatilityChartTool presenter = this;
    if (!VolatilityChartToolMode.FLAG) {
      // Only the first activation refreshes; repeated calls while active do nothing.
      if (presenter.activeFlag.getAndSet(true)) {
        return;
      }
      ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "activate", tabView);
      presenter = this;
    }
    presenter.getHost().refreshAsync();
  }
  
  @Override
  protected void onDeactivate(TabPage tabView)
  {
    boolean flag = VolatilityChartToolMode.FLAG;
    Object target = this.activeFlag;
    if (!flag) {
      // Only a real change from active to inactive unsubscribes the loader; a later refresh while
      // active renews it.
      if (!((AtomicBoolean) target).getAndSet(false)) {
        return;
      }
      ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "deactivate");
      target = this.activeQuery.get();
    }
    ChartDataLoader loader = (ChartDataLoader) target;
    ChartDataLoader current = loader;
    if (!flag) {
      if (current == null) {
        return;
      }
      current = loader;
    }
    current.desubscribe();
  }
  
  /**
   * Builds a loader from the applied content; without settings nothing is replaced and false is
   * returned. Otherwise the new loader is installed before the old one is destroyed and before
   * requestData runs, so onRequestDone drops the old loader's late answers.
   */
  private boolean startQuery()
  {
    ChartDataLoader loader = new ChartDataLoader(this.content, this);
    Object previous = loader.getSettings();
    if (!VolatilityChartToolMode.FLAG) {
      if (previous == null) {
        return false;
      }
      previous = this.activeQuery.getAndSet(loader);
    }
    ChartUtils.destroy((Disposable) previous);
    loader.requestData();
    return true;
  }
  
  @Override
  public void destroy()
  {
    // The result handler goes first, then the loader, then the base class teardown.
    ChartUtils.destroy(this.resultHandler);
    ChartUtils.destroy(this.activeQuery.getAndSet(null));
    super.destroy();
  }
  
  @Override
  protected void onStart()
  {
    // Clears the subscription and drops the loader. Market data is requested again only in
    // UNDERLYING_PRICE and COMPARISON modes, and the underlying lookup then reports through a
    // UnderlyingLookupCallback callback.
    boolean flag = VolatilityChartToolMode.FLAG;
    super.onStart();
    Article article = getArticle();
    VolatilityChartTool presenter = this;
    Object previous;
    if (!flag) {
      if (presenter.getMode() != VolatilityChartToolMode.COMPARISON) {
        previous = getMode();
        if (!flag) {
          if (previous == VolatilityChartToolMode.UNDERLYING_PRICE) {
            presenter = this;
            presenter.requestMarketData(article);
          }
          // The subscription stays null until setSubscription stores one, so isSubscriptionValid
          // is false in the meantime.
          this.subscription = null;
          previous = this.activeQuery.getAndSet(null);
        }
      } else {
        presenter = this;
        presenter.requestMarketData(article);
        this.subscription = null;
        previous = this.activeQuery.getAndSet(null);
      }
    } else {
      presenter.requestMarketData(article);
      this.subscription = null;
      previous = this.activeQuery.getAndSet(null);
    }
    // The old loader is destroyed before the lookup starts, so none of its answers reaches the
    // view.
    ChartUtils.destroy((Disposable) previous);
    requestUnderlying(article, Callbacks.wrap(new UnderlyingLookupCallback(this, article)));
  }
  
  /**
   * Called by ChartDataLoader.registerSeries for each series it creates.
   */
  void acceptResult(ChartSeries result)
  {
    this.resultHandler.addSeries(result);
  }
  
  @Override
  public String toString()
  {
    return "vol.chart " + this.content.getMode();
  }
  
  /**
   * Static setter that returns the value it stored.
   */
  static Article setSubscription(VolatilityChartTool presenter, Article subscription)
  {
    presenter.subscription = subscription;
    return subscription;
  }
}

/*
 * Drives the skew chart for one tab. refresh compares the presenter's content and contract with
 * the snapshot kept from the last accepted refresh, then copies the content and renews the market
 * data subscriber when the contract object changes. It then starts a SkewDataLoader. pendingLoad
 * holds the one current loader; each new loader destroys the one it replaces, and
 * requestMarketData starts only the loader still held. activate and deactivate toggle the flag
 * that gates refresh. onStart clears the active contract until the quote callback stores a new one
 * through setQuote.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.StrikeType;
import feature.volatilitylab.ui.CustomDaysModel;
import feature.volatilitylab.ui.LegendModel;

import jalrotor.models.Callbacks;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import trader.tab.TabPage;

final class SkewController extends ChartToolBase<OptionSkewPresenter, OptionSkewContent, SkewCardView> {
   /**
    * Gets the contract and settings on every accepted refresh; loaders later mark it stale and
    * schedule its refresh.
    */
   private final SkewChartData dataRequester;
   private final LegendModel settingsPanel;
   private final CustomDaysModel chartView;
   private final OptionSkewContent content;
   /**
    * Each replacement destroys the loader taken out, and requestMarketData ignores any loader not
    * held here.
    */
   private final AtomicReference<SkewDataLoader> pendingLoad = new AtomicReference();
   /**
    * Set by activate, cleared by deactivate; with controlFlag at zero, refresh does nothing while
    * it is false.
    */
   private AtomicBoolean active = new AtomicBoolean();
   /**
    * Holds isSnapshotMode as of the last refresh, so isReloadNeeded can force a reload when that
    * state has changed since.
    */
   private boolean threeSigmaSelected;
   private SkewMarketDataSubscriber priceObserver;
   /**
    * Contract of the last refresh that got past the change check, compared by identity, not
    * equals.
    */
   private Article lastContract;
   private ChartType chartType;
   /**
    * Cleared by onStart and set through setQuote when the quote answer arrives.
    */
   private Article activeContract;

   @Override
	protected String describe() {
	   return "" + this.getMode();
   }

   public SkewChartData getDataRequester() {
      return this.dataRequester;
   }

   public Article getActiveContract() {
      return this.activeContract;
   }

   public OptionSkewContent getContent() {
      return this.content;
   }

   public LegendModel getSettingsPanel() {
      return this.settingsPanel;
   }

   public CustomDaysModel getChartView() {
      return this.chartView;
   }

   public boolean hasNoContract() {
      return this.activeContract == null;
   }

   public boolean isSnapshotMode() {
      return !Article.isEmpty(this.activeContract);
   }

   public SkewController(OptionSkewPresenter state) {
      super(state);
      this.settingsPanel = new LegendModel(this.getState().getOrMakeContent().getComparisonContent(), this);
      this.chartView = new SkewContentRenderer(this, this.getState().getOrMakeContent().getCustomDaysContent());
      // The content comes first: the first settings snapshot reads it.
      this.content = new OptionSkewContent(this.getState().getOrMakeContent());
      this.dataRequester = new SkewChartData(new SkewChartSettings(this));
   }

   @Override
protected SkewCardView createView() {
      return new SkewCardView(this);
   }

   /**
    * With controlFlag at zero, the flow is: unchanged content or contract returns at once.
    * Otherwise the requester is updated, and content that is neither empty nor ready returns. Past
    * that point the snapshot is copied, the subscriber is renewed for a new contract, and either a
    * load starts or the pending one is dropped.
    */
   @Override
   public void refresh() {
      if (OptionSkewMode.controlFlag != 0 || this.active.get()) {
         OptionSkewContent currentContent = this.getState().getOrMakeContent();
         Article contract = this.getContract();
         // Here the variable holds whether a reload is needed; below it is reused for whether the
         // mode finds the content empty.
         boolean empty = this.isReloadNeeded(currentContent, contract);
         if (OptionSkewMode.controlFlag == 0) {
            if (!empty) {
               return;
            }

            empty = this.getMode().isEmpty(this, currentContent);
         }

         boolean ready = !empty && currentContent.getMode().isReadyForRequest(this);
         ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "config update", contract, empty, ready, this.content, currentContent);
         // The requester is updated even for empty or incomplete content, before the ready check
         // below.
         this.dataRequester.setContract(contract, empty);
         this.dataRequester.applySettings(new SkewChartSettings(this));
         if (OptionSkewMode.controlFlag == 0) {
            // Content that is neither empty nor ready is not copied, so the next refresh still
            // sees a change and tries again. Empty content is copied and falls through to drop the
            // pending load.
            if (!empty && (OptionSkewMode.controlFlag != 0 || !ready)) {
               return;
            }

            this.content.copyFrom(currentContent);
         }

         // A new contract object always ends the old subscriber; a replacement is created and
         // started only for a non-empty contract.
         if (this.lastContract != contract) {
            ChartUtils.destroyQuietly(this.priceObserver);
            if (OptionSkewMode.controlFlag == 0 && !Article.isEmpty(contract)) {
               ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "create price observer for", contract);
               this.priceObserver = new SkewMarketDataSubscriber(contract);
               SkewMarketDataSubscriber.startSubscription(this.priceObserver);
            }
         }

         this.lastContract = contract;
         this.chartType = currentContent.getChartType();
         this.threeSigmaSelected = this.isSnapshotMode();
         if (OptionSkewMode.controlFlag != 0) {
            this.setViewState(MarketDataCounter.ViewState.NeedMoreParams);
         } else {
            // LoadingData is shown only when no earlier loader is held; otherwise the view state
            // stays as requestData swaps the loader.
            if (ready) {
               if (OptionSkewMode.controlFlag == 0 && this.pendingLoad.get() == null) {
                  this.setViewState(MarketDataCounter.ViewState.LoadingData);
               }

               this.requestData();
               if (OptionSkewMode.controlFlag == 0) {
                  return;
               }
            }

            // Empty content: the pending loader is taken out and destroyed, and the view asks for
            // more parameters.
            ChartUtils.destroyQuietly(this.pendingLoad.getAndSet(null));
            this.setViewState(MarketDataCounter.ViewState.NeedMoreParams);
         }

      }
   }

   /**
    * With controlFlag at zero, a different contract object or chart type always means a reload.
    * For the same contract and chart type, a mode that needsOptEC reloads when isSnapshotMode
    * differs from the value recorded at the last refresh. After that, contents equal by
    * ChartUtils.areEqual mean no reload. Otherwise a reload is needed if the modes differ or the
    * mode's own equals rejects the pair.
    */
   private boolean isReloadNeeded(OptionSkewContent newContent, Article contract) {
      if (contract == this.lastContract) {
         if (OptionSkewMode.controlFlag != 0 || newContent.getChartType() == this.chartType) {
            if (newContent.getMode().needsOptEC() && this.isSnapshotMode() != this.threeSigmaSelected) {
               return true;
            }

            if (ChartUtils.areEqual(newContent, this.content)) {
               return false;
            }

            return newContent.getMode() != this.content.getMode() || !newContent.getMode().equals(newContent, this.content);
         }
      }

      return true;
   }

   /**
    * Every call makes a new loader and destroys the one it replaces, even when the new one must
    * wait.
    */
   private void requestData() {
      SkewDataLoader loader = new SkewDataLoader(this);
      ChartUtils.destroyQuietly(this.pendingLoad.getAndSet(loader));
      if (OptionSkewMode.controlFlag == 0 && !this.canLoadStrikes()) {
         // Wait for the price observer, but request after one second at the latest
         OnceRunnable retry = new OnceRunnable(this, loader);
         // The same OnceRunnable goes to the scheduler and to the observer as its callback; it
         // reaches requestMarketData through runLoader, which skips a loader replaced meanwhile.
         this.getAppContext().getExecutors().getScheduler().schedule(retry, 1L, TimeUnit.SECONDS);
         this.priceObserver.setCallback(retry);
      } else {
         this.requestMarketData(loader);
      }

   }

   private void requestMarketData(SkewDataLoader loader) {
      ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "request market data for", this.lastContract, this.content);
      // Only the loader still held may load, so a retry firing after a newer request does nothing.
      if (this.pendingLoad.get() == loader) {
         loader.loadContractInfo();
      }

   }

   /**
    * With controlFlag at zero, strikes wait for the observer's data; the THREE_SIGMA strike type
    * also waits until the observer reports the market ready.
    */
   private boolean canLoadStrikes() {
      if (OptionSkewMode.controlFlag == 0 && !this.priceObserver.isDataLoaded()) {
         return false;
      } else {
         return this.getContent().getStrikeSelection().getStrikeType() != StrikeType.THREE_SIGMA || this.priceObserver.isMarketReady();
      }
   }

   /**
    * Resets the active contract and drops any pending loader before requesting a quote for the
    * current contract. SelectedQuoteCallback later stores the answer through setQuote.
    */
   @Override
protected void onStart() {
      super.onStart();
      Article contract = this.getContract();
      this.activeContract = null;
      ChartUtils.destroyQuietly(this.pendingLoad.getAndSet(null));
      this.requestQuote(contract, Callbacks.wrap(new SelectedQuoteCallback(this, contract)));
      this.watchContract(contract);
   }

   /**
    * compareAndSet lets only the first activation after a deactivation ask the presenter to
    * refresh; repeat calls while active do nothing.
    */
   @Override
public void activate(TabPage page, boolean selected) {
      if (OptionSkewMode.controlFlag == 0) {
         if (this.active.compareAndSet(false, true)) {
            ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "activate", page);
            this.getState().refreshAsync();
         }
      }
   }

   @Override
public void deactivate(TabPage page) {
      this.active.set(false);
      ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, this, "deactivate");
   }

   /**
    * With controlFlag at zero, content without a mode is treated as MULTIEXPIRY.
    */
   public OptionSkewMode getMode() {
      OptionSkewContent current = this.getState().getOrMakeContent();
      if (OptionSkewMode.controlFlag == 0 && current.getMode() == null) {
         return OptionSkewMode.MULTIEXPIRY;
      } else {
         return current.getMode();
      }
   }

   /**
    * Reads the display date as yyyyMMdd. Any exception, such as a null or malformed date, yields
    * the current time instead.
    */
   public Date getExpiryDate() {
      OptionSkewContent current = this.getState().getOrMakeContent();

      try {
         return new SimpleDateFormat("yyyyMMdd").parse(current.getDisplayDate());
      } catch (Exception e) {
         return new Date();
      }
   }

   /**
    * With controlFlag at zero, content without a chart type is treated as STRIKE.
    */
   public ChartType getChartType() {
      OptionSkewContent current = this.getState().getOrMakeContent();
      return OptionSkewMode.controlFlag == 0 && current.getChartType() == null ? ChartType.STRIKE : current.getChartType();
   }

   /**
    * The pending loader and the subscriber are ended before the base class tears down.
    */
   @Override
public void destroy() {
      ChartUtils.destroyQuietly(this.pendingLoad.getAndSet(null));
      ChartUtils.destroyQuietly(this.priceObserver);
      super.destroy();
   }

   /**
    * Uses the mode of the copied snapshot, whereas describe reads the presenter's current mode.
    */
   @Override
public String toString() {
      return "skew " + this.content.getMode();
   }

   // accessed by OnceRunnable
   static void runLoader(SkewController controller, SkewDataLoader loader) {
      controller.requestMarketData(loader);
   }

   // accessed by SelectedQuoteCallback
   static void setQuote(SkewController controller, Article quote) {
      // Storing a non-empty contract here is what makes isSnapshotMode true.
      controller.activeContract = quote;
   }
}

package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.SeriesScaler;
import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.RiskNavProvider;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;

import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerState;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.Timer;

import jalrotor.models.ResultListener;

import jclient.Article;

import belvalio.IniFile;
import belvalio.WindowGroup;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.PropertyObservable;
import jutils.PropertyObserver;
import jutils.pattern.functor.Functor;
import jutils.pattern.functor.Functors;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Plot services of SpreadAnalyzer feature.
 */
public class SpreadAnalyzerController implements ChartContext {

  private static final ChartContext defaultController = new DefaultController();
  private static final RiskNavProvider businessService = new RiskNavCache(new SpreadAnalyzerRiskNav());
  /**
   * Shared default for empty data; getBaseBounds hands out clones so callers never alter this
   * instance.
   */
  private static final Rectangle2D.Double baseBounds = new Rectangle2D.Double();
  private static final int TIMER_DELAY_MS = 250;
  private static final double RANGE_PADDING_RATIO = 0.1;
  private static ControllerFactory factory = new ControllerFactory();
  private static final int SAMPLE_COUNT = 100;
  private static final int LINE_SAMPLE_COUNT = 100;
  private final RiskNavProvider service;
  private final WindowGroup windowGroup;
  private PropertyObservable<ObservableProperty, ChartContext> propertyObservers;
  private Range domainRange;
  private final Map<SpreadChartPanel<?, ? extends Dataset, ? extends SpreadAnalyzerContent>, Timer> requeryTimers = new HashMap<SpreadChartPanel<?, ? extends Dataset, ? extends SpreadAnalyzerContent>, Timer>();

  public static ChartContext getInstance() {
    return defaultController;
  }

  @Override
  public WindowGroup getWindowGroup() {
    return windowGroup;
  }

  @Override
  public Range getDomainRange() {
    return domainRange;
  }

  @Override
  public void setDomainRange(Range newRange) {
    // An equal range returns early, so listeners are notified only on a real change.
    if (ChartUtils.areEqual(domainRange, newRange)) {
      return;
    }
    Range newRangeCopy = newRange;
    // keep a copy of the given range
    if (newRange != null) {
      newRangeCopy = new Range(newRange.getLowerBound(), newRange.getUpperBound());
    }
    domainRange = newRangeCopy;
    // The field is updated before firing, so observers calling getDomainRange see the new value.
    PropertyObservable.fire(propertyObservers, ObservableProperty.DOMAIN_RANGE, this);
  }

  /**
   * SpreadAnalyzer controller implementation
   * 
   * @param service is business service
   * @param dispatcher is window group used by this controller
   */
  public SpreadAnalyzerController(RiskNavProvider service, WindowGroup dispatcher) {
    this.windowGroup = dispatcher;
    this.service = service;
  }

  @Override
  public void addPropertyListener(ObservableProperty property, PropertyObserver<ChartContext> listener) {
    propertyObservers = PropertyObservable.add(propertyObservers, property, listener);
  }

  @Override
  public void removePropertyListener(ObservableProperty property, PropertyObserver<ChartContext> listener) {
    PropertyObservable.remove(propertyObservers, property, listener);
  }

  @Override
  public synchronized void addRequest(SpreadChartPanel<?, ?, ?> data) {
    service.register(data);
  }

  @Override
  public synchronized void removeRequest(SpreadChartPanel<?, ?, ?> data) {
    service.unregister(data);
  }

  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public <TContent extends SpreadAnalyzerContent> void scheduleContent(final TContent content, final SpreadChartPanel<?, ? extends Dataset, TContent> requester, boolean force) {
    // Immediate or forced content is applied on the calling thread; anything else is debounced.
    if (content.isImmediate() || force) {
      applyContent(content, requester);
    } else {
      // delay the request, restarting a pending timer of the same requester
      synchronized (requeryTimers) {
        // Stopping the pending timer drops the earlier content, so only the last content scheduled
        // within 250 ms for a requester is handed on.
        Timer timer = requeryTimers.get(requester);
        if (timer != null) {
          timer.stop();
          requeryTimers.remove(requester);
        }
        timer = new Timer(TIMER_DELAY_MS, null);
        timer.addActionListener(new TimerActionListener(this, requester, timer, content));
        requeryTimers.put(requester, timer);
        // One-shot timer; it fires at most once per scheduling.
        timer.setRepeats(false);
        timer.start();
      }
    }
  }

  /**
   * Applies content to data source. It decides which kind of content to
   * request.
   * 
   * @param <TContent> is content type
   * @param content is specialized request to get data for spread
   * @param requester is request to be performed
   */
  @SuppressWarnings({
      "unchecked"
  })
  <TContent extends SpreadAnalyzerContent> void applyContent(TContent content, final SpreadChartPanel<?, ? extends Dataset, TContent> requester) {
    ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Applying content: ", content);
    // Null content and empty content both just clear the requester.
    if (content == null) {
      requester.clear();
    } else {
      if (!content.isEmpty()) {
        // create storages for requests to be loaded
        final AtomicInteger pendingCount = new AtomicInteger();
        final Set<SpreadAnalyzerRequest> outcome = new HashSet<SpreadAnalyzerRequest>();
        // The observer is marked busy before loading starts, so it is already busy when the first
        // response arrives.
        requester.getObserver().markBusy();
        // request content
        content.load(new ContentResponseHandler(this, content, requester, outcome, pendingCount));
      } else {
        requester.clear();
      }
    }
  }

  /**
   * Obtains quotes for the given contracts using a new risk navigator.
   */
  synchronized <TContent extends SpreadAnalyzerContent> void fetchQuotes(final TContent content, final Set<Article> ecs, final SpreadChartPanel<?, ? extends Dataset, TContent> requester) {
    QuoteResponseHandler handler = new QuoteResponseHandler(this, requester, content, ecs);
    new SpreadAnalyzerRiskNav().analyzeSpreads(ecs, handler, requester.getObserver());
  }

  /**
   * requestsCount starts at the number of contracts, and finish fires only when it reaches zero.
   * Each contract must therefore reach finishRequest exactly once, either directly or through
   * RequeryHandler. With no contracts, and for contracts skipped on cancellation, the counter is
   * never decremented.
   */
  <TContent extends SpreadAnalyzerContent> void createRequests(final TContent content, final Set<Article> ecs, final SpreadChartPanel<?, ? extends Dataset, TContent> requester) {
    Expiry expiry = requester.getExpiry(content);
    final AtomicBoolean oldRequeryFlag = new AtomicBoolean();
    final AtomicBoolean requeryRequired = new AtomicBoolean(false);
    final Set<SpreadAnalyzerRequest> requests = new HashSet<SpreadAnalyzerRequest>();
    final AtomicInteger requestsCount = new AtomicInteger(ecs.size());
    final PositionTracker positions = requester.getPositions();
    // creates requests
    ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Controller create and do Requests for ecs", ecs);
    for (Article ec : ecs) {
      // Locking the requester keeps the cancellation check and request creation together for each
      // contract.
      synchronized (requester) {
        if (requester.isCancelled()) {
          // requester is canceled or outdated already, no scanner request
          // for this contract
          continue;
        }
        // Create search request
        // don't create scanner request for synthetic contracts
        SpreadAnalyzerRequest sr = Article.isSynthetic(ec) ? null : requester.createRequest(ec);
        if (sr != null) {
          if (content instanceof SpreadAnalyzerDualExpiryContent) {
            // The dual-expiry value is set on a new request built from sr, not on sr itself.
            SpreadAnalyzerRequest newSr = new SpreadAnalyzerRequest(sr);
            newSr.setModelExpiry(SpreadAnalyzerUtils.getDualExpiryValue((SpreadAnalyzerDualExpiryContent) content, sr));
            sr = newSr;
          }
          // adjustRequest may return null, which sends the contract down the requery path.
          sr = requester.adjustRequest(sr, content, oldRequeryFlag);
        }
        // Synthetic contracts are counted as finished with a null request, so they never enter the
        // request set.
        if (
            // request is available
            sr != null
            // or contract is synthetic
            || Article.isSynthetic(ec)) {
          finishRequest(content, expiry, requester, requeryRequired, oldRequeryFlag, requests, sr, requestsCount);
        } else {
          // no request available, requery the contract
          oldRequeryFlag.set(true);
          ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Requery needed for ec", ec);
          createRequest(
              new RequeryHandler(this, requester, content, oldRequeryFlag, expiry, requeryRequired, requests, requestsCount),
              positions,
              ec,
              expiry,
              content.getRatio(ec),
              requester.getPriceChangePercentage(),
              requester.getObserver());
        }
      }
    }
  }

  <TContent extends SpreadAnalyzerContent> void finishRequest(final TContent content, Expiry expiry, final SpreadChartPanel<?, ? extends Dataset, TContent> requester, final AtomicBoolean requeryRequiredValue, final AtomicBoolean oldRequeryFlag, final Set<SpreadAnalyzerRequest> requests, final SpreadAnalyzerRequest sr, final AtomicInteger requestsCount) {
    // Each call overwrites requeryRequired with the current flag, so the value seen by the last
    // call is the one kept.
    requeryRequiredValue.getAndSet(oldRequeryFlag.get());
    if (sr != null) {
      requests.add(sr);
    }
    // A fresh map is built on every call but filled only by the call that completes the count.
    final Map<Article, SpreadAnalyzerRequest> outcome = new HashMap<Article, SpreadAnalyzerRequest>();
    ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Request is finalizing for ", "content:", content, ", expiry:", expiry, ", requery needed=", oldRequeryFlag);
    // check if all requests are completed
    if (requestsCount.decrementAndGet() == 0) {
      // all requests arrived, map them by contract
      for (SpreadAnalyzerRequest request : requests) {
        // Keyed by contract: if two requests share a contract, only one survives, and which one
        // depends on set iteration order.
        outcome.put(request.getEC(), request);
      }
      // assign operation finish handler
      requester.finish(new RequestFinishHandler(this, requester, content, outcome, requeryRequiredValue, requests, oldRequeryFlag));
    } else {
      return;
    }
  }

  /**
   * Applies appropriate colors to the specified by requester series.
   */
  <TContent extends SpreadAnalyzerContent> void applyColors(final TContent content, Set<SpreadAnalyzerRequest> requests, final SpreadChartPanel<?, ? extends Dataset, TContent> requester, final ResultListener<SpreadAnalyzerResponse> rnodModel) {
    // prepare requests for plots
    for (SpreadAnalyzerRequest request : requests) {
      // Color column
      Color color = content.getColor(request.getEC());
      // A null color leaves the requester's color unchanged; risk data is still requested for that
      // request.
      if (color != null) {
        requester.setColor(request, color);
      }
      service.requestRiskNav(rnodModel, requester.getPositions(), request);
    }
  }

  /**
   * Creates market data scanner request.
   */
  private void createRequest(ResultListener<SpreadAnalyzerRequest> pc, PositionTracker positions, Article ecs, Expiry span, int matrixId, double domainRangePriceChangePerentage, SpreadAnalyzerState observer) {
    ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Controller creating request for contract: ", ecs, ", expiry: ", span, ", ratio: ", matrixId, ", domainRangePriceChangePerentage: ", domainRangePriceChangePerentage);
    service.requestScans(pc, positions, ecs, span, matrixId, domainRangePriceChangePerentage, observer);
  }

  /**
   * Fills normal distribution series fitted into the data bounds of the plot.
   * 
   * @param flValue is mean value
   * @param flOption is factor of the mean giving the deviation
   * @param series is series to be filled
   * @param domain is dataset of the plot
   * @param plot is plot of the dataset
   * @param curveIndex is index of the curve
   */
  static void updateBounds(double flValue, double flOption, SeriesScaler<NormalDistribution> series, XYSeriesCollection domain, XYPlot plot, int curveIndex) {
    // Invalid inputs return without touching the series.
    if (!ChartUtils.isValidNumber(flValue)) {
      return;
    }
    if (!ChartUtils.isValidNumber(flOption)) {
      return;
    }
    // The deviation is factor times mean, for example mean 50 and factor 0.2 give 10. A negative
    // mean with a positive factor gives a negative deviation, so the method returns.
    flOption *= flValue;
    if (!ChartUtils.isPositive(flOption)) {
      return;
    }

    // compute data rectangle for normal distribution
    Range range = plot.getDomainAxis().getRange();
    // Only items inside the current domain axis range count. With none, the empty base rectangle
    // at the origin is used.
    Rectangle2D.Double dataRect = computeDataBounds(domain, plot, getBaseBounds(), new InRangeFilter(range));

    // expand rectangle to fit normal distribution shape
    dataRect = expandBounds(dataRect, flValue, flOption, curveIndex);

    // apply normal distribution exponent to series
    SpreadAnalyzerUtils.fillNormalDistribution(series, dataRect.getMinX(), dataRect.getMaxX(), flValue, dataRect.getWidth() / SAMPLE_COUNT, SAMPLE_COUNT, dataRect.getMaxY(), dataRect.getMinY(), flOption, flValue, curveIndex);
  }

  /**
   * Modifies specified bounds to fit normal distribution.
   */
  static Rectangle2D.Double expandBounds(Rectangle2D.Double dataRect, double flValue, double flOption, int curveIndex) {
    // expand to include normal distribution bounds
    Double dataLeft = dataRect.getMinX();
    Double dataRight = dataRect.getMaxX();

    // The bounds are mean ± 3·deviation·sqrt(curveIndex + 1). For example, mean 50, deviation 10
    // and curveIndex 3 give 50 ± 60, which is [-10, 110].
    double normalDistributionLeft = flValue - 3.0 * flOption * Math.sqrt(curveIndex + 1);
    double normalDistributionRight = flValue + 3.0 * flOption * Math.sqrt(curveIndex + 1);

    // The result is the union of the data span and the curve span; the vertical extent is kept as
    // is.
    double min = Math.min(normalDistributionLeft, dataLeft);
    double max = Math.max(dataRight, normalDistributionRight);
    return new Rectangle2D.Double(min, dataRect.getMinY(), Math.max(max - min, -Double.MAX_VALUE), Math.max(dataRect.getMaxY() - dataRect.getMinY(), -Double.MAX_VALUE));
  }

  public static Rectangle2D.Double computeDataBounds(XYSeriesCollection series, XYPlot plot, Rectangle2D.Double defaultValue, Functor<XYDataItem, Boolean> predicate) {
    // Sentinel extremes are replaced by the first accepted item.
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    int count = 0;
    for (Object element : series.getSeries()) {
      if (element instanceof XYSeries) {
        XYSeries dataSeries = (XYSeries) element;
        // The renderer is looked up per dataset, so the same one decides visibility for every
        // series. A null renderer treats all series as visible.
        XYItemRenderer renderer = plot.getRendererForDataset(series);
        if ((renderer == null) || (renderer.isSeriesVisible(series.indexOf(dataSeries)))) {
          List<?> items = dataSeries.getItems();
          for (Object item : items) {
            XYDataItem data = (XYDataItem) item;
            if (Functors.apply(predicate, data, Boolean.TRUE)) {
              ++count;
              minX = Math.min(minX, data.getXValue());
              maxX = Math.max(maxX, data.getXValue());
              minY = Math.min(minY, data.getYValue());
              maxY = Math.max(maxY, data.getYValue());
            }
          }
        } else {
          // series is not visible
          continue;
        }
      }
    }
    // Adjust min/max values to capture origin
    minY = Math.min(0, minY);
    maxY = Math.max(0, maxY);
    // Add padding
    double yPadding = (count > 0) ? (maxY - minY) * RANGE_PADDING_RATIO : 0;
    // With no accepted items the given default is returned as is, not a copy.
    return (count > 0) ? new Rectangle2D.Double(minX, minY - yPadding, maxX - minX, (maxY - minY) + yPadding * 2) : defaultValue;
  }

  /**
   * Default data area rectangle to be used in case of the empty surface.
   */
  public static Rectangle2D.Double getBaseBounds() {
    // A clone, so callers may modify the result freely.
    return (Rectangle2D.Double) baseBounds.clone();
  }

  /**
   * Interpolates the specified series to fill the specified range.
   * 
   * @param dataset is dataset in plot, its XYSeries must be auto-sorted
   * @param hRange is range in which series data will be filled
   */
  static void interpolateSeries(XYSeriesCollection dataset, Range hRange) {
    if ((dataset == null) || (hRange == null)) {
      return;
    }
    // check every series
    for (Object object : dataset.getSeries()) {
      if (object instanceof XYSeries) {
        XYSeries series = (XYSeries) object;
        // We rely on autoSort features
        if (!series.getAutoSort()) {
          ChartUtils.reportError("Interpolation works only on sorted data");
          continue;
        }
        // find the boundary points inside the range and their nearest
        // neighbours outside of it
        XYDataItem leftItem = null;
        XYDataItem rightItem = null;
        XYDataItem farLeftItem = null;
        XYDataItem farRightItem = null;
        List<?> distrubutionItems = series.getItems();
        // farLeftItem ends as the last item before the range and farRightItem as the first item
        // after it. The loop stops there, and if no item lies in the range nothing is added.
        for (int index = 0, size = distrubutionItems.size(); index < size; index++) {
          XYDataItem item = (XYDataItem) distrubutionItems.get(index);
          if (hRange.contains(item.getXValue())) {
            if (leftItem == null) {
              leftItem = item;
            }
            rightItem = item;
          } else if (leftItem != null) {
            farRightItem = item;
            break;
          } else {
            farLeftItem = item;
          }
        }
        // fill series with interpolated points
        if ((farLeftItem != null) && (leftItem != null)) {
          // interpolate left side
          XYDataItem nearLefItem = interpolate(farLeftItem, leftItem, hRange.getLowerBound());
          // ensure that all points sorted and ordered
          series.add(nearLefItem);
        }
        // Each side is filled only when both a neighbour inside the range and one outside it
        // exist.
        if ((rightItem != null) && (farRightItem != null)) {
          // interpolate right side
          XYDataItem nearRightItem = interpolate(rightItem, farRightItem, hRange.getUpperBound());
          // ensure that all points sorted and ordered
          series.add(nearRightItem);
        }
      }
    }
  }

  /**
   * Interpolates new point from specified items.
   * 
   * @param fromItem is start of interpolation
   * @param toItem is end of interpolation
   * @param toX is end of interpolation argument
   * @return interpolated item
   */
  static XYDataItem interpolate(XYDataItem fromItem, XYDataItem toItem, double toX) {
    double fromX = fromItem.getXValue();
    double fromY = fromItem.getYValue();
    // Linear interpolation, for example between (0, 10) and (10, 30) at x = 5 the result is 20.
    // Items sharing one X value give a non-finite Y.
    double toY = fromY + (toX - fromX) / (toItem.getXValue() - fromX) * (toItem.getYValue() - fromY);
    return new XYDataItem(toX, toY);
  }

  /**
   * Creates data type model for request of the given series.
   * 
   * @param requester is request to be performed
   * @param requesterProvider provider of new model for current request
   * @return market data type model for series
   */
  static ResultListener<DataType> createDataModel(ContentSource requester, DataTypeSource requesterProvider) {
    return new SubPlotDataTypeListener(requesterProvider, requester);
  }

  /**
   * Creates quotes model for request of the given series.
   * 
   * @param requester is request to be performed
   * @return quotes model for series
   */
  static ResultListener<DataType> createQuoteModel(QuoteSource requester) {
    return new QuoteDataTypeListener(requester);
  }

  /**
   * Creates price model for request of the given series.
   * 
   * @param requester is request to be performed
   * @return price model for series
   */
  static ResultListener<DataType> createPriceModel(PriceSource requester) {
    return new PriceDataTypeListener(requester);
  }

  /**
   * Finds appropriate controller for the specified window group.
   * 
   * @param dispatcher is window group used along the code
   * @return controller instance to be used by associated classes
   */
  public static ChartContext forWindowGroup(WindowGroup dispatcher) {
    return factory.getController(dispatcher);
  }

  /**
   * @return number of standard deviations
   */
  private static int getStdDevMultiplier() {
    // Read from key stdDev in section Logon, with 3 as the default.
    return IniFile.getInt("Logon", "stdDev", 3);
  }

  /**
   * Calculates standard deviation for the specified parameters.
   * 
   * @param axisStep is axis step
   * @param horizontalPlotDelta is delta of plot
   * @return standard deviation
   */
  public static double calcStdDev(long axisStep, double horizontalPlotDelta, double axisScaler) {
    // For example, multiplier 3, axisStep 3 (sqrt 4 = 2), delta 0.5 and scaler 2 give 6.
    return getStdDevMultiplier() * Math.sqrt(axisStep + 1) * horizontalPlotDelta * axisScaler;
  }

  /**
   * Calculates range to be displayed to fully show normal distribution of
   * inputs.
   * 
   * @return range width to be added to mean
   */
  public static double calcRange(long axisStep, double gravity, double horizontalPlotDelta, double horizontalLogicalDelta) {
    final double MAXIMUM_INCLUDED_NORMAL_PROBABILITY = 0.7;
    final double SAFE_ZONE_EXTRA_WIDTH = 1.03;
    // gravity is passed as the plot delta and horizontalPlotDelta as the scaler. Dividing by 0.7
    // widens the result, so 7 becomes 10.
    double normalDistributionWidth = calcStdDev(axisStep, gravity, horizontalPlotDelta) / MAXIMUM_INCLUDED_NORMAL_PROBABILITY;
    // The plot span is widened by 3%, and the larger of the two widths wins. For example, logical
    // 10 and plot 1 give 10.3, which beats 10.
    double plotFillWidth = Math.abs(horizontalLogicalDelta * horizontalPlotDelta) * SAFE_ZONE_EXTRA_WIDTH;
    if (normalDistributionWidth < plotFillWidth) {
      normalDistributionWidth = plotFillWidth;
    }
    return normalDistributionWidth;
  }

}

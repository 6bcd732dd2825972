/*
 * Turns option data for one primary contract and exchange selection into chart data. load clears
 * the caches when the contract or exchange changes, destroys the previous query group, and starts
 * a new group for the selected expiry codes. The group fills contractByKey and strikesByCode
 * through the static accessors at the end of the class. getData walks every strike in the allowed
 * range for every expiry symbol and builds one CallPutPair from the '0' and '1' keys. It attaches
 * a MarketDataCounter state that reports how many values were confirmed.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.base.ChartDataBuilder;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.OptionKey;
import feature.volatilitylab.base.CallPutPair;

import java.awt.Color;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import jclient.AppContext;
import jclient.Article;
import jclient.Deactivatable;
import jclient.MarketRecord;

import rallero.TopQuote;

import jutils.ArString;
import jutils.ChartUtils;
import jutils.ClientCalendar;

import obtator.trader.common.Disposable;

class OptionActivityToolModel implements Disposable, OptionActivityToolDataSource, Deactivatable {

  public static final List<TopQuote> DEFAULT_QUOTES = ChartUtils.listOf(new TopQuote[]{TopQuote.NONE});

  private final OptionActivityToolLoader host;
  private OptionActivityToolContent content;
  private Map<String, Color> colorsBySymbol;
  /**
   * Last known value per key, kept separately for each mode. A key whose current value reads
   * Integer.MAX_VALUE keeps showing its last known value instead.
   */
  private HashMap<OptionKey, Integer> openInterestCounts = new HashMap<OptionKey, Integer>();
  private HashMap<OptionKey, Integer> volumeCounts = new HashMap<OptionKey, Integer>();
  /**
   * Strikes per expiry code, shared with the active group, which adds to it in onResponse.
   */
  private HashMap<String, Set<Double>> strikesByCode = new HashMap<String, Set<Double>>();
  private double minBound;
  private double maxBound;
  private OptionActivityQuerySubscriptions activeGroup;
  private Map<OptionKey, Article> contractByKey = new HashMap<OptionKey, Article>();
  private Article lastContract;

  private static final AppContext appContext() {
    return AppContext.getInstance();
  }

  public OptionActivityToolModel(OptionActivityToolLoader host) {
    this.host = host;
  }

  /**
   * Returns the selected exchange, or null for null content; load compares it with safeEquals to
   * detect an exchange change.
   */
  private static String contentKey(OptionActivityToolContent content) {
    if (content == null) return null;
    return content.getExchangeSelection().getSelected();
  }

  @Override
  public void load(OptionActivityToolContent content) {
    Article contract = content.getPrimaryQuote();
    // The contract is compared by identity. Caches survive a reload only when the contract object
    // and the exchange are both unchanged.
    if (lastContract != contract || !ChartUtils.safeEquals(contentKey(content), contentKey(this.content))) {
      this.lastContract = contract;
      ChartUtils.log("" + content.getClass() + "- clear cache");
      openInterestCounts.clear();
      volumeCounts.clear();
      strikesByCode.clear();
      contractByKey.clear();
    }
    // The old group is destroyed before the new content is stored, so its late answers fail the
    // active-group check.
    onDeactivate();
    this.content = content;
    if (content == null) return;
    // An invalid display date or an empty expiry list leaves no active group, and getData then
    // returns empty data.
    if (!ClientCalendar.parse(content.getDisplayDate()).isValid()) return;

    ArString codes = new ArString(this.content.getExpiresSetting().getExpiries());
    if (codes.isEmpty()) return;

    Map<String, Color> colors = new HashMap<String, Color>();
    for (String code : codes) {
      Color c = this.content.getExpiresSetting().getColor(code);
      colors.put(code, c);
    }
    this.colorsBySymbol = colors;
    activeGroup = new OptionActivityQuerySubscriptions(this, lastContract, codes, this.content.getMode());
  }

  /**
   * Returns 0 without counting anything when the key has no contract. Otherwise the key counts
   * toward the total, and Integer.MAX_VALUE means there is no value yet. For example, a value of
   * 120 is cached and counted valid. A later MAX_VALUE with no response returns the cached 120,
   * still counted valid. With no cache and no response the key counts as unconfirmed and yields 0.
   */
  private int countQuote(
      OptionActivityQuerySubscriptions g, OptionKey key, MarketDataCounter counter) {
    OptionActivityToolMode mode = this.content.getMode();
    Article subContract = contractByKey.get( key );

    if( Article.isNullOrEmpty( subContract ) ){
      return 0;
    }

    counter.incTotal();

    int current = mode.getValue( subContract );
    // a confirmed response without a value counts as zero
    if (current == Integer.MAX_VALUE && mode.hasReceivedResponse(subContract)) {
      current = 0;
    }
    // A separate cache per mode keeps open interest and volume from overwriting each other.
    HashMap<OptionKey, Integer> cumulative = mode == OptionActivityToolMode.OpenInterest ? openInterestCounts : volumeCounts;
    if (current != Integer.MAX_VALUE) {
      cumulative.put(key, current);
    } else {
      Integer total = cumulative.get(key);
      if (total != null) {
        current = total;
      }
    }
    if (current != Integer.MAX_VALUE || mode.hasReceivedResponse(subContract)) {
      counter.incValid();
    } else {
      counter.incUnconfirm();
    }
    if (current == Integer.MAX_VALUE) current = 0;
    return current;
  }

  private boolean isEligible(MarketRecord subMarket) {
    return (subMarket.hasQuote() && !subMarket.isStale()) || subMarket.hasSnapshot();
  }

  @Override
  public ChartData<String, Double, CallPutPair> getData() {
    ChartDataBuilder<String, Double, CallPutPair> chartData = new ChartDataBuilder<String, Double, CallPutPair>( String.class, Double.class );

    // With no group or no content the chart is built from an empty map.
    if (activeGroup == null) {
      ChartData definition = chartData.build((Map) Collections.emptyMap());
      return definition;
    }
    if (content == null) {
      ChartData definition = chartData.build((Map) Collections.emptyMap());
      return definition;
    }

    OptionActivityQuerySubscriptions g = activeGroup;
    NavigableSet<Double> allStrikes = new TreeSet<Double>(g.getStrikes());
    // The host computes the range from the group's strikes and bounds are inclusive. For example,
    // strikes {90, 95, 100, 105} with a range of [95, 100] select 95 and 100.
    double[] allowedRange = this.host.computeStrikeRange(g.getStrikes(), this.content.getStrikeSelectionSetting());
    Set<Double> selectedStrikesApprox = allStrikes.subSet(
        allowedRange[0], true, allowedRange[1], true);

    ArString symbols = new ArString(this.content.getExpiresSetting().getExpiries());

    MarketDataCounter counter = new MarketDataCounter();

    for (Double strike : selectedStrikesApprox) {
      for (String symbol : symbols) {
        // '0' and '1' separate the two sides of the same symbol and strike; their counts form one
        // CallPutPair.
        OptionKey k0 = new OptionKey(symbol, strike, '0');
        OptionKey k1 = new OptionKey(symbol, strike, '1');
        int v0 = countQuote(g, k0, counter);
        int v1 = countQuote(g, k1, counter);
        chartData.add(symbol, strike, new CallPutPair(v0, v1));
      }
    }
    ChartData result = chartData.build( colorsBySymbol );

    // Any state other than DataLoaded logs the counter's totals as a warning.
    result.setAttribute(MarketDataCounter.ViewState.class, counter.state());
    if( MarketDataCounter.ViewState.DataLoaded != result.getAttribute( MarketDataCounter.ViewState.class )){
      ChartUtils.warn( "" + counter );
    }
    return result;
  }

  @Override
  public OptionActivityToolChartType getChartType() {
    // Falls back to CallsPlusPuts while no content is loaded.
    return content == null ? OptionActivityToolChartType.CallsPlusPuts : content.getChartType();
  }

  @Override
  public void destroy() {
    onDeactivate();
  }

  @Override
  public void onDeactivate() {
    if (activeGroup == null) return;
    activeGroup.destroy();
    activeGroup = null;
  }

  static OptionActivityToolLoader getHost(OptionActivityToolModel model) {
    return model.host;
  }

  static HashMap<String, Set<Double>> getStrikesByCode(OptionActivityToolModel model) {
    return model.strikesByCode;
  }

  static OptionActivityToolContent getContent(OptionActivityToolModel model) {
    return model.content;
  }

  static OptionActivityQuerySubscriptions getActiveGroup(OptionActivityToolModel model) {
    return model.activeGroup;
  }

  static Map<OptionKey, Article> getContractByKey(OptionActivityToolModel model) {
    return model.contractByKey;
  }

  /**
   * Replaces the reference rather than filling the old map; the group always passes a newly merged
   * map.
   */
  static Map<OptionKey, Article> setContractByKey(OptionActivityToolModel model, Map<OptionKey, Article> contractByKey) {
    model.contractByKey = contractByKey;
    return contractByKey;
  }

}

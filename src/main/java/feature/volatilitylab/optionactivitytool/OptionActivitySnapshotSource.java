/*
 * Builds call/put chart data for an underlying's option expiries in two asynchronous stages. load
 * resets state and requests tickers per selected expiry; each ticker list arrives through
 * loadSecurities, which records contract keys by ticker id and picks a security to resolve the
 * underlying article. Once that article is known, refreshSubscription subscribes a deep-book query
 * whose ticks onDeepBook turns into prices by ticker id. getData joins prices to contracts on
 * those ids and emits one call/put pair per expiry and in-range strike. Listeners are replaced on
 * each load and compared by identity in the dispatch tasks, so results from earlier loads are
 * dropped.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.CallPutPair;
import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.base.ChartDataBuilder;
import feature.volatilitylab.base.OptionKey;
import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.hmdsquery.QueryCategory;
import feature.volatilitylab.hmdsquery.QueryDefinition;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.hmdsquery.TimeRange;

import solleza.QueryType;
import solleza.settings.QueryResolution;
import solleza.settings.TimeSpan;
import solleza.xml.Event;
import solleza.xml.Events;
import solleza.xml.Tick;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jclient.AppContext;
import jclient.Article;

import elrelin.Ticker;
import elrelin.TickerList;

import jutils.ArString;
import jutils.ChartUtils;
import jutils.DateStamp;

import obtator.trader.common.Disposable;

class OptionActivitySnapshotSource implements Disposable, OptionActivityToolDataSource {
  /**
   * Quote from the latest load, compared by identity to detect an underlying change; also the
   * article the deep-book request is built for.
   */
  private Article lastUnderlying;
  /**
   * Article resolved from the chosen ticker; null until loadSecurities finds one, and no
   * subscription is made while it is null.
   */
  private Article underlying;
  private OptionActivityToolContent content;
  final OptionActivityToolLoader owner;
  /**
   * Ticker id to contract key, filled by loadSecurities and replaced with a new map on each
   * update.
   */
  private Map<Integer, OptionKey> contracts = new HashMap<Integer, OptionKey>();
  /**
   * Ticker id to last price taken from deep-book ticks.
   */
  private Map<Integer, Double> prices = new HashMap<Integer, Double>();
  private QueryDefinition<QueryResultKey, ResultSetDeepBook> deepBookQuery = new QueryDefinition<QueryResultKey, ResultSetDeepBook>(ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);
  /**
   * Current deep-book listener; DeepBookDispatch drops results from any other, and onDeactivate
   * nulls it.
   */
  Callback<ResultSetDeepBook> deepBookCallback;
  private Map<String, Color> colors;
  private Disposable subscription;
  /**
   * Current ticker-list listener, matched the same way by SecurityListDispatch.
   */
  Callback<TickerList> securityCallback;

  public OptionActivitySnapshotSource(OptionActivityToolLoader owner) {
    this.owner = owner;
  }

  @Override
  public void load(OptionActivityToolContent newContent) {
    // Cancels any running subscription first so ticks for the previous settings stop being
    // applied.
    onDeactivate();
    Article primaryQuote = newContent.getPrimaryQuote();
    // A different quote object drops the resolved underlying and both caches, so contracts and
    // prices from the previous underlying are not shown with the new one.
    if (this.lastUnderlying != primaryQuote) {
      this.lastUnderlying = primaryQuote;
      this.underlying = null;
      ChartUtils.log(" clear cache");
      this.contracts.clear();
      this.prices.clear();
    }

    if (Article.isEmpty(primaryQuote)) {
      return;
    }

    if (newContent == null) {
      return;
    }

    ArString symbols = new ArString(newContent.getExpiresSetting().getExpiries());
    // Nothing is requested without a parseable display date and at least one expiry.
    if ((DateStamp.parse(newContent.getDisplayDate()).isEmpty()) || (symbols.isEmpty())) {
      return;
    }

    if (this.content == null) {
      this.content = new OptionActivityToolContent();
      this.content.ensureDefaults();
    }

    // In the same mode prices survive unless the display date changed; a mode change always clears
    // them.
    if (this.content.getMode() == newContent.getMode()) {
      if (!ChartUtils.isEqual(newContent.getDisplayDate(), this.content.getDisplayDate())) {
        ChartUtils.log(" clear result");
        this.prices.clear();
      }
      this.content.mergeFrom(newContent);
    }
    else {
      ChartUtils.log(" clear result");
      this.prices.clear();
      this.content.mergeFrom(newContent);
    }

    this.content.setMode(newContent.getMode());
    this.content.setChartType(newContent.getChartType());
    this.lastUnderlying = primaryQuote;

    // Colors are captured per expiry for getData's builder.
    HashMap symbolColors = new HashMap();
    Iterator colorSymbolIterator = symbols.iterator();

    while (colorSymbolIterator.hasNext()) {
      String symbol = (String) colorSymbolIterator.next();
      symbolColors.put(symbol, newContent.getExpiresSetting().getColor(symbol));
    }
    this.colors = symbolColors;

    // New listener instances per load; the dispatch tasks compare against these, so replies to
    // earlier requests are ignored.
    this.deepBookCallback = new DeepBookListener(this);
    this.securityCallback = new SecurityListListener(this);

    Iterator symbolIterator = symbols.iterator();
    while (symbolIterator.hasNext()) {
      String symbol = (String) symbolIterator.next();
      // One ticker request per expiry on the selected exchanges; replies arrive through
      // securityCallback.
      this.owner.requestTickers(primaryQuote, symbol, newContent.getExchangeSelectionSetting().getSelected(), this.securityCallback);
    }

    // Subscribes now only if the underlying is still resolved from an earlier load; otherwise
    // loadSecurities does it once a ticker is chosen.
    refreshSubscription();
  }

  @Override
  public ChartData<String, Double, CallPutPair> getData() {
    ChartDataBuilder builder = new ChartDataBuilder(String.class, Double.class);
    // Before any load, an empty chart with the current colors.
    if (this.content == null) {
      return builder.build(this.colors);
    }

    Set selectedSymbols = new HashSet(new ArString(this.content.getExpiresSetting().getExpiries()));
    Map contractsById = this.contracts;
    Map pricesById = this.prices;
    Set strikes = new TreeSet();
    Map pricesByContract = new HashMap();

    // Keeps only priced contracts whose expiry is selected; strikes from all expiries go into one
    // sorted set.
    Iterator priceIterator = pricesById.entrySet().iterator();
    while (priceIterator.hasNext()) {
      Map.Entry priceEntry = (Map.Entry) priceIterator.next();
      OptionKey contract = (OptionKey) contractsById.get(priceEntry.getKey());
      if ((contract != null) && (selectedSymbols.contains(contract.getSymbol()))) {
        pricesByContract.put(contract, priceEntry.getValue());
        strikes.add(Double.valueOf(contract.getStrike()));
      }
    }

    // computeStrikeRange returns {low, high} from the sorted strikes and the strike selection.
    double[] range = this.owner.computeStrikeRange(strikes, this.content.getStrikeSelection());
    double lowStrike = range[0];
    double highStrike = range[1];
    Iterator symbolIterator = selectedSymbols.iterator();

    // Every selected expiry is tried against every collected strike, so an expiry lacking a strike
    // simply gets no point there.
    while (symbolIterator.hasNext()) {
      String symbol = (String) symbolIterator.next();
      Iterator strikeIterator = strikes.iterator();
      while (strikeIterator.hasNext()) {
        Double strike = (Double) strikeIterator.next();

        // only strikes inside the computed range are shown
        if (!((strike.doubleValue() >= lowStrike) && (strike.doubleValue() <= highStrike))) {
          continue;
        }

        // The call key uses '0' and the put key '1'; missing or invalid values count as 0.
        Double callValue = (Double) pricesByContract.get(new OptionKey(symbol, strike.doubleValue(), '0'));
        if ((callValue == null) || (!ChartUtils.isValidValue(callValue.doubleValue())))
          callValue = Double.valueOf(0.0D);

        Double putValue = (Double) pricesByContract.get(new OptionKey(symbol, strike.doubleValue(), '1'));
        if ((putValue == null) || (!ChartUtils.isValidValue(putValue.doubleValue())))
          putValue = Double.valueOf(0.0D);

        // A strike with neither side priced is skipped; e.g. call 2.5 and no put gives the pair
        // (2.5, 0).
        if ((callValue.doubleValue() == 0.0D) && (putValue.doubleValue() == 0.0D)) {
          continue;
        }
        builder.add(symbol, strike, new CallPutPair(callValue.doubleValue(), putValue.doubleValue()));
      }
    }

    ChartData data = builder.build(this.colors);
    // An empty result is reported as still loading rather than loaded.
    data.setAttribute(MarketDataCounter.ViewState.class, data.size() > 0 ? MarketDataCounter.ViewState.DataLoaded : MarketDataCounter.ViewState.LoadingData);

    return data;
  }

  @Override
  public OptionActivityToolChartType getChartType() {
    if (this.content == null) {
      return OptionActivityToolChartType.CallsPlusPuts;
    }

    return this.content.getChartType();
  }

  void loadSecurities(TickerList tickers) {
    Ticker bestTicker = null;
    // Works on a copy swapped in at the end, so contracts from earlier ticker lists are kept and
    // the field is never mutated in place.
    Map updatedContracts = new HashMap(this.contracts);

    Iterator tickerIterator = tickers.iterator();
    while (tickerIterator.hasNext()) {
      Ticker ticker = (Ticker) tickerIterator.next();
      if ((Ticker.isSupported(ticker)) || (ticker.getDetails().isSupported()))
      {
        // A best ticker is chosen only while the underlying is unresolved; later lists only add
        // contracts.
        if ((this.underlying == null) && (isPreferredSecurity(ticker, bestTicker)))
          bestTicker = ticker;

        updatedContracts.put(ticker.getId(), new OptionKey(ticker));
      }
    }

    this.contracts = updatedContracts;
    // Resolving the underlying for the first time starts the deep-book subscription.
    if (this.underlying == null) {
      if (bestTicker != null) {
        this.underlying = AppContext.instance().getArticleRegistry().getArticle(bestTicker);
        refreshSubscription();
      }
    }

    // A refresh is scheduled after every list, even if nothing was added.
    this.owner.scheduleRefresh(10, TimeUnit.MILLISECONDS);
  }

  /**
   * A primary candidate wins if its exchange is preferred or the current one is not primary; a
   * non-primary candidate needs both. E.g. current primary, candidate non-primary on a preferred
   * exchange: false, current stays.
   */
  private boolean isPreferredSecurity(Ticker candidate, Ticker current) {
    if (current == null)
      return true;

    if (candidate.isPrimary())
      return jfix.ExchangeUtils.isPreferred(candidate.getExchange()) || !current.isPrimary();
    return jfix.ExchangeUtils.isPreferred(candidate.getExchange()) && !current.isPrimary();
  }

  /**
   * Needs the underlying from loadSecurities and the content set by load.
   */
  private void refreshSubscription() {
    if (this.underlying == null) {
      return;
    }

    ArString symbols = new ArString(this.content.getExpiresSetting().getExpiries());
    OptionActivityToolMode mode = this.content.getMode();

    // The time range ends at the display date moved by shift(1, true), aligned to its end.
    QueryRequest request = new QueryRequest(this.lastUnderlying, mode.dataType(), new TimeRange(TimeSpan.DEFAULT, new DateStamp(DateStamp.of(this.content.getDisplayDate())).shift(1, true), TimeAlignment.END), QueryResolution.DEFAULT);

    // The key combines the request, the mode's deep data type, the resolved underlying and the
    // expiries; results go to the current deep-book listener.
    this.subscription = this.deepBookQuery.subscribe(new QueryResultKey(request, mode.deepDataType(), this.underlying, symbols), this.deepBookCallback);
  }

  @Override
  public void destroy() {
    // Releases the subscription before disposing the query itself.
    onDeactivate();
    this.deepBookQuery.dispose();
  }

  @Override
  public void onDeactivate() {
    if (this.subscription != null) {
      this.subscription.destroy();
      this.subscription = null;
    }
    // Nulling the callback makes DeepBookDispatch drop results already queued.
    this.deepBookCallback = null;
  }

  void onDeepBook(ResultSetDeepBook result) {
    // Copies prices so new ticks merge over earlier ones and the field is swapped, not mutated.
    Map updatedPrices = new HashMap(this.prices);

    // A null result or event list leaves prices unchanged but still triggers a refresh.
    Events events = ((result == null) || (result.getEvents() == null)) ? new Events() : result.getEvents();
    Iterator eventIterator = events.iterator();
    while (eventIterator.hasNext()) {
      Event event = (Event) eventIterator.next();
      if ((event instanceof Tick)) {
        Tick tick = (Tick) event;
        try {
          // The tag is the ticker id matching the contracts keys; a tag or price that fails to
          // parse is logged and that tick skipped.
          updatedPrices.put(Integer.valueOf(Integer.parseInt(tick.getTag())), Double.valueOf(Double.parseDouble(tick.getPrice())));
        }
        catch (Exception e) {
          ChartUtils.logError(e);
        }
      } else {
        ChartUtils.debug(" get event " + event);
      }
    }

    this.prices = updatedPrices;
    this.owner.scheduleRefresh(10, TimeUnit.MILLISECONDS);
  }
}

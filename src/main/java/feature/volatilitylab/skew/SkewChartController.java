package feature.volatilitylab.skew;

import feature.volatilitylab.base.ExpirySource;

import jalrotor.models.Callback;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Article;
import jclient.PriceListener;
import jclient.PriceType;
import jclient.record.PriceSnapshot;

import jfix.ParamEntry;

import elrelin.TickerList;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.RequestGroup;
import jutils.thread.AsyncOperation;

import obtator.trader.common.Disposable;

/**
 * Loads today's skew of several contracts, one series per contract at one expiry: for each
 * contract its expiries are resolved, the option chain of the expiry is requested, then the
 * underlying's price and the implied volatility of every option of the chain; the series is built
 * from them and reported to the loader. Destroying the controller drops whatever is still open.
 */
final class SkewChartController implements Disposable {

    /** Seconds that a series waits for the volatilities of its options. */
    private static final int TIMEOUT = 30;

    /** Milliseconds that a series waits for the underlying's price. */
    private static final int PRICE_TIMEOUT = 5000;

    private final SkewDataLoader loader;

    private final List<SkewSeries> series;

    private final RequestGroup requests = new RequestGroup();

    /** The series key of a contract is its symbol; its expirations are those of its option parameters. */
    private final ExpirySource source = new ExpirySource() {
        @Override
        public String getKey(Article contract) {
            return contract.getSymbol();
        }

        @Override
        public String[] getExpirations(Article contract) {
            ParamEntry params = contract.getParamEntry();
            List<String> expiries = params == null ? null : params.getExpiries();
            return expiries == null ? new String[0] : expiries.toArray(new String[expiries.size()]);
        }
    };

    /**
     * @param series the loader's list of series, which the built series replace their earlier
     *            versions in
     */
    SkewChartController(SkewDataLoader loader, List<SkewSeries> series) {
        this.loader = loader;
        this.series = series;
        loader.getRequestGroup().add(this);
    }

    /** Loads the series of each contract, in the contract's color, at the expiry nearest expiration. */
    void request(final String expiration, final Map<Article, Color> colors) {
        for (final Article contract : colors.keySet()) {
            contract.resolve(new Callback<Article>() {
                @Override
                public void execute(Article resolved) {
                    new ContractPriceCallback(SkewChartController.this, expiration, contract, colors, source)
                            .execute(resolved.getParamEntry());
                }
            });
        }
    }

    @Override
    public void destroy() {
        requests.destroy();
    }

    @Override
    public String toString() {
        return loader + " comparison";
    }

    static boolean isCancelled(SkewChartController owner) {
        return owner.requests.isDestroyed() || owner.loader.isFinished();
    }

    static SkewDataLoader getLoader(SkewChartController owner) {
        return owner.loader;
    }

    static List<SkewSeries> getSeriesList(SkewChartController owner) {
        return owner.series;
    }

    /** The expiry of the contract's option parameters on or after expiration; expiration itself without any. */
    static String resolveExpiry(ParamEntry params, String expiration) {
        List<String> expiries = params == null ? null : params.getExpiries();
        if (expiries == null || expiries.isEmpty() || expiration == null) {
            return expiration;
        }
        String resolved = null;
        for (String expiry : expiries) {
            if (expiry.compareTo(expiration) >= 0 && (resolved == null || expiry.compareTo(resolved) < 0)) {
                resolved = expiry;
            }
        }
        return resolved == null ? expiries.get(expiries.size() - 1) : resolved;
    }

    /** Asks the server for the option chain of the contract at the expiry. */
    static void requestChain(Article contract, String expiry, Callback<TickerList> callback) {
        if (!AppContext.getInstance().requestOptionChain(contract, expiry, callback)) {
            callback.execute(new TickerList());
        }
    }

    static void requestChains(SkewChartController owner, String expiry, Article contract, Color color, ExpirySource source) {
        requestChain(contract, expiry, new OptionChainCallback(owner, expiry, contract, source, color));
    }

    /**
     * The options of the chain at the expiration; none when a source is given whose expirations
     * of the contract do not hold it.
     */
    static List<Article> filterChains(String expiration, TickerList chains, ExpirySource source, Article contract) {
        List<Article> options = new ArrayList<Article>();
        if (chains == null || expiration == null) {
            return options;
        }
        if (source != null && !java.util.Arrays.asList(source.getExpirations(contract)).contains(expiration)) {
            return options;
        }
        for (Article option : feature.volatilitylab.base.QuoteUtils.getQuotes(contract, chains).values()) {
            if (expiration.equals(option.getExpiry())) {
                options.add(option);
            }
        }
        return options;
    }

    /** Asks for the price of the contract; the series of the options follows once it is there. */
    static void addChainSeries(SkewChartController owner, String key, Article contract, List options, Color color) {
        contract.getMarketRecord().requestPrice(PriceType.LAST_OR_CLOSE, PRICE_TIMEOUT,
                new UnderPriceListener(owner, contract.getMarketRecord(), key, contract, options, color));
    }

    /**
     * Builds the series of the options against the underlying's price: their volatilities are
     * requested, the series is built once right away and again when all have come in.
     */
    static void addSeries(SkewChartController owner, String label, Article contract, List options, Color color, double price) {
        Map<Article, Double> volatilities = new ConcurrentHashMap<Article, Double>();
        boolean strikeAxis = owner.loader.getContent().getChartType() != ChartType.MONEYNESS;
        SkewSeriesBuilder builder = new SkewSeriesBuilder(new SkewSeriesSupplier(owner, label, color), strikeAxis, price, volatilities, label);
        RequestGroup seriesRequests = new RequestGroup();
        owner.requests.add(seriesRequests);
        new RefreshTask(owner, label, label, new AtomicBoolean(), builder, seriesRequests, options, volatilities).run();
    }

    /** How the volatility of an option is asked for: its market data's midpoint implied volatility. */
    static AsyncOperation<Article, Double> getOperation() {
        return MidPointIvLoader.INSTANCE;
    }

    /** What asks for the implied volatility of an option. */
    static MidPointIvLoader getVolatilityService() {
        return MidPointIvLoader.INSTANCE;
    }

    static int getTimeout() {
        return TIMEOUT;
    }

    /** Asks the contract's market record for the price, for the chart to show; the answer is logged. */
    static void requestPrice(final Article contract, final PriceType type, int timeoutMillis) {
        contract.getMarketRecord().requestPrice(type, timeoutMillis, new PriceListener() {
            @Override
            public void onPrice(double price, PriceSnapshot snapshot) {
                ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, contract, type, price);
            }

            @Override
            public void onError(boolean delayed) {
                ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINE, contract, type, "no price");
            }
        });
    }
}

package feature.market.efp;

import feature.dividends.DividendSchedule;

import java.awt.Component;
import java.awt.Font;

import feature.market.BasisPointsData;

import jclient.Article;
import jclient.AppContext;
import jclient.MarketRecord;
import jclient.record.KeepAlivePreference;

import belvalio.DisplayType;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

/**
 * An instance represents an active calculation of basis points for an EFP market bridge, holding one calculator per
 * reported price.
 *
 * 
 */
public class BasisPointsComputation
        implements BasisPointsData {

    /** Source multi-bridge for computations. */
    private final EfpMarketBridge source;

    /** The basis points calculator for the ASK price. */
    private final BasisPointsCalculator askCalculator;

    /** The basis points calculator for the BID price. */
    private final BasisPointsCalculator bidCalculator;

    /** The basis points calculator for the LAST price. */
    private final BasisPointsCalculator lastCalculator;

    /** The basis points calculator for the SPREAD. */
    private final BasisPointsCalculator spreadCalculator;

    /** The basis points calculator for the HIGH price. */
    private final BasisPointsCalculator highCalculator;

    /** The basis points calculator for the LOW price. */
    private final BasisPointsCalculator lowCalculator;

    /** The basis points calculator for the CLOSE price. */
    private final BasisPointsCalculator closeCalculator;

    /** The basis points calculator to be used for the dividend rates. */
    private final BasisPointsCalculator dividendCalculator;

    /** The intended use of the basis points computations. */
    private final BasisPointsComputationUsage usage;

    /** Adjusted rate (requires querying the dividend schedule that could return a null object). */
    private double cachedAdjustedRate = Double.MAX_VALUE;

    /** The last time seen on the dividend schedule of the source bridge. */
    private long lastScheduleTime;

    /** The display type we are using currently to report the basis points. */
    private DisplayType displayType;

    /**
     * @return the source.
     */
    public EfpMarketBridge getSource() {
        return source;
    }

    /**
     * @return the askCalculator
     */
    public BasisPointsCalculator getAskCalculator() {
        return askCalculator;
    }

    /**
     * @return the bidCalculator
     */
    public BasisPointsCalculator getBidCalculator() {
        return bidCalculator;
    }

    /**
     * @return the lastCalculator
     */
    public BasisPointsCalculator getLastCalculator() {
        return lastCalculator;
    }

    /**
     * @return the highCalculator
     */
    public BasisPointsCalculator getHighCalculator() {
        return highCalculator;
    }

    /**
     * @return the lowCalculator
     */
    public BasisPointsCalculator getLowCalculator() {
        return lowCalculator;
    }

    /**
     * @return the closeCalculator
     */
    public BasisPointsCalculator getCloseCalculator() {
        return closeCalculator;
    }

    /**
     * Returns the dividend calculator to be used.
     * 
     * @return a valid entry.
     */
    public BasisPointsCalculator getDividendCalculator() {
        return dividendCalculator;
    }

    /**
     * Returns the dividend schedule of the source bridge.
     * 
     * @return the dividend schedule to be used; can be null if no schedule is exposed.
     */
    public DividendSchedule getDividendSchedule() {
        // There is no null check here. A source without a schedule returns null, and callers must
        // test for it, as getDividendAdjustedRate does.
        return source.getSchedule();
    }

    /**
     * Returns the display type for the basis points being computed.
     * 
     * @return the current display type.
     */
    @Override
    public DisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Returns the article of the source bridge.
     * 
     * @return the article traded at this time.
     */
    private Article getQuote() {
        return source.getTarget();
    }

    /**
     * Assigns a new value to the basis points display type.
     * 
     * @param displayType
     *            the new value to be set.
     */
    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    /**
     * Constructor for an empty calculator. Generates the internal calculators only.
     * 
     * @param source
     *            the main source bridge for computations.
     * @param usage
     *            the way the computation is used.
     * @param displayType
     *            the display type for the basis points computation.
     */
    public BasisPointsComputation(EfpMarketBridge source, BasisPointsComputationUsage usage, DisplayType displayType) {
        // source, usage and displayType are assigned first, so they are already set when the
        // factories below receive this instance.
        this.source = source;
        this.usage = usage;
        this.displayType = displayType;

        this.bidCalculator = BasisPointsCalculator.createBid(this);
        this.askCalculator = BasisPointsCalculator.createAsk(this);
        this.lastCalculator = BasisPointsCalculator.createLast(this);
        this.spreadCalculator = BasisPointsCalculator.createSpread(this);
        this.highCalculator = BasisPointsCalculator.createHigh(this);
        this.lowCalculator = BasisPointsCalculator.createLow(this);
        this.closeCalculator = BasisPointsCalculator.createClose(this);
        this.dividendCalculator = BasisPointsCalculator.createDividend(this);
    }

    /**
     * @return a non-null instance.
     */
    public KeepAlivePreference getKeepAlivePreference() {
        // keep-alive UI and API usages accept a cached value
        KeepAlivePreference result = KeepAlivePreference.AS_IS;
        // Only the keep-alive UI and API usages accept cached values. Every other usage, the
        // DIRECT ones included, resolves as is.
        if (usage == BasisPointsComputationUsage.UI_KEEP_ALIVE_MARKET_DATA || usage == BasisPointsComputationUsage.API_MARKET_DATA) {
            result = KeepAlivePreference.CACHE_IS_OK;
        }
        return result;
    }

    /**
     * Checks whether this instance is configured/over a compound rate.
     * 
     * @return true if the calculations consider a compound rate.
     */
    boolean isCompoundRate() {
        boolean result = false;
        switch (usage) {
        case DIRECT:
            // in case of direct use of calculations we can directly check the attributes
            result = DisplayType.COMPOUND_RATE.equals(source.getTarget().getDisplaySettings().resolve(KeepAlivePreference.AS_IS).getDisplayType());
            break;

        case DIRECT_ANNUAL:
            // checks the attributes, accepting cached ones
            result = DisplayType.COMPOUND_RATE.equals(source.getTarget().getDisplaySettings().resolve(KeepAlivePreference.CACHE_IS_OK).getDisplayType());
            break;

        case API_MARKET_DATA:
            // this case is used when API is referencing a bridge and uses market data only
            result = true;
            break;

        // The UI usages always report false, whatever the article's display settings say.
        case UI_MARKET_DATA:
        case UI_KEEP_ALIVE_MARKET_DATA:
            result = false;
            break;

        // Any usage not listed above, DIRECT_COMPOUND included, is logged and reported as not
        // compound.
        default:
            String msg = "unexpected usage:" + usage;
            ChartUtils.warn(msg);
        }
        return result;
    }

    /**
     * @return always returns a non-null string.
     */
    @Override
    public String toString() {
        // This reads the target's description, so source and its target must be non-null even when
        // the text is only for logging.
        return new StringBuilder() //
                .append("BasisPointsComputation for [").append(source.getTarget().getDescription()).append("]")
                .append(", isReadyToDisplay [").append(source.isReadyToDisplay()).append("]")
                .toString();
    }

    // ALL THESE METHODS COME FROM THE BasisPointsData INTERFACE //

    /**
     * Provides the bid basis points.
     * 
     * @see BasisPointsData#getBidBasisPoints()
     */
    @Override
    public double getBidBasisPoints() {
        return bidCalculator.value();
    }

    /**
     * Provides the bid basis points label.
     * 
     * @see BasisPointsData#getBidLabel()
     */
    @Override
    public String getBidLabel() {
        return bidCalculator.label();
    }

    /**
     * Provides the raw bid basis points.
     * 
     * @see BasisPointsData#getBidRawBasisPoints()
     */
    @Override
    public double getBidRawBasisPoints() {
        return bidCalculator.rawValue();
    }

    /**
     * @see BasisPointsData#getAskBasisPoints()
     */
    @Override
    public double getAskBasisPoints() {
        return askCalculator.value();
    }

    /**
     * @see BasisPointsData#getAskLabel()
     */
    @Override
    public String getAskLabel() {
        return askCalculator.label();
    }

    /**
     * Provides the raw ask basis points.
     * 
     * @see BasisPointsData#getAskRawBasisPoints()
     */
    @Override
    public double getAskRawBasisPoints() {
        return askCalculator.rawValue();
    }

    /**
     * @see BasisPointsData#getLastBasisPoints()
     */
    @Override
    public double getLastBasisPoints() {
        return lastCalculator.value();
    }

    /**
     * @see BasisPointsData#getLastLabel()
     */
    @Override
    public String getLastLabel() {
        return lastCalculator.label();
    }

    /**
     * @see BasisPointsData#getSpreadLabel()
     */
    @Override
    public String getSpreadLabel() {
        return spreadCalculator.label();
    }

    /**
     * Provides the raw last trade basis points.
     * 
     * @see BasisPointsData#getLastRawBasisPoints()
     */
    @Override
    public double getLastRawBasisPoints() {
        return lastCalculator.rawValue();
    }

    /**
     * Not computed by this instance.
     * 
     * @return always <code>Double.MAX_VALUE</code>.
     * @see BasisPointsData#getSpreadBasisPoints()
     */
    @Override
    public double getSpreadBasisPoints() {
        return Double.MAX_VALUE;
    }

    /**
     * Returns the mid market basis points, the average of the bid and ask values.
     * 
     * @return the basis points average for the market, <code>Double.MAX_VALUE</code> if not available.
     */
    @Override
    public double getMidBasisPoints() {
        // Example: bid 12.5 and ask 13.5 basis points give a mid of 13.0. An invalid bid leaves
        // Double.MAX_VALUE. When flag is 0 the ask must be valid too.
        double result = Double.MAX_VALUE;
        boolean isOk = MarketRecord.isValid(getBidBasisPoints());
        if (BasisPointsCalculator.flag == 0 && isOk) {
            isOk = MarketRecord.isValid(getAskBasisPoints());
        }
        if (isOk) {
            // Both getters are called again here, so the values are recomputed rather than reused
            // from the checks above.
            result = (getBidBasisPoints() + getAskBasisPoints()) / 2;
        }
        return result;
    }

    /**
     * @see BasisPointsData#getHighBasisPoints()
     */
    @Override
    public double getHighBasisPoints() {
        return highCalculator.value();
    }

    /**
     * @see BasisPointsData#getHighLabel()
     */
    @Override
    public String getHighLabel() {
        return highCalculator.label();
    }

    /**
     * @see BasisPointsData#getLowBasisPoints()
     */
    @Override
    public double getLowBasisPoints() {
        return lowCalculator.value();
    }

    /**
     * @see BasisPointsData#getLowLabel()
     */
    @Override
    public String getLowLabel() {
        return lowCalculator.label();
    }

    /**
     * @see BasisPointsData#getCloseBasisPoints()
     */
    @Override
    public double getCloseBasisPoints() {
        return closeCalculator.value();
    }

    /**
     * <p>
     * Returns the rate equivalent to the dividend rate.
     * </p>
     * 
     * @return the rate equivalent of the dividend rate.
     */
    public double getDividendRate() {
        return dividendCalculator.value();
    }

    /**
     * Returns the dividend-adjusted rate. This method does some caching for the adjusted rate.
     * 
     * @return the dividend-adjusted rate, <code>Double.MAX_VALUE</code> if there's not enough data to compute that
     *         value.
     */
    public double getDividendAdjustedRate() {
        // The schedule is queried only while nothing is cached yet or when its timestamp moved.
        // Without a schedule the cache keeps its previous value, which is Double.MAX_VALUE at
        // first.
        if (BasisPointsCalculator.flag == 0) {
            // This is a short-circuit. While the cache is still Double.MAX_VALUE, the timestamp is
            // neither checked nor recorded. The call after the first computation therefore sees a
            // changed timestamp, unless it is 0, and computes once more.
            if (cachedAdjustedRate == Double.MAX_VALUE || hasDividendScheduleChanged()) {
                if (getDividendSchedule() != null) {
                    cachedAdjustedRate = getDividendSchedule().computeAdjustedRate(source.getTradeDay(), source.getExpirationDay(), false);
                }
            }
        }
        // returns Double.MAX_VALUE if no schedule has been provided
        return cachedAdjustedRate;
    }

    /**
     * Checks whether the time of the dividend schedule changed since the last check, remembering the new time.
     * 
     * @return true if there are changes to be reported, false otherwise.
     */
    private boolean hasDividendScheduleChanged() {
        // Without a schedule no change is reported, so a cached rate stays in place.
        boolean isValid = false;
        DividendSchedule ds = source.getSchedule();
        if (BasisPointsCalculator.flag == 0) {
            if (ds == null) {
                return isValid;
            }
            ds = source.getSchedule();
        }
        long newTime = ds.getTimestamp();
        // lastScheduleTime starts at 0, so a schedule with a nonzero timestamp counts as changed
        // the first time it is checked.
        if (newTime != lastScheduleTime) {
            lastScheduleTime = source.getSchedule().getTimestamp();
            isValid = true;
        }
        return isValid;
    }

    /**
     * <p>
     * Returns whether the last basis points reached the high ones.
     * </p>
     * 
     * @return true when the last value is valid and not below the high one.
     * @see BasisPointsData#isLastAtHigh()
     */
    @Override
    public boolean isLastAtHigh() {
        // Both last and high must be valid. The comparison goes through the article's price
        // comparator, so equality follows its rules rather than a raw double test.
        boolean isSafe = MarketRecord.isValid(getLastBasisPoints());
        if (BasisPointsCalculator.flag == 0) {
            if (isSafe) {
                isSafe = MarketRecord.isValid(getHighBasisPoints());
            }
            if (BasisPointsCalculator.flag == 0) {
                if (isSafe) {
                    int comp = getQuote().getPriceComparator().compare(getLastBasisPoints(), getHighBasisPoints());
                    if (BasisPointsCalculator.flag == 0) {
                        // comp >= 0 means last compares equal to or above high.
                        isSafe = comp >= 0;
                    }
                }
            }
        }
        return isSafe;
    }

    /**
     * <p>
     * Returns whether the last basis points reached the low ones.
     * </p>
     * 
     * @return true when the last value is valid and not above the low one.
     * @see BasisPointsData#isLastAtLow()
     */
    @Override
    public boolean isLastAtLow() {
        boolean isSafe = MarketRecord.isValid(getLastBasisPoints());
        if (BasisPointsCalculator.flag == 0) {
            if (isSafe) {
                isSafe = MarketRecord.isValid(getLowBasisPoints());
            }
            if (BasisPointsCalculator.flag == 0) {
                if (isSafe) {
                    // The operands are reversed relative to isLastAtHigh. Low is compared against
                    // last, so comp >= 0 holds when last is at or below low.
                    int comp = getQuote().getPriceComparator().compare(getLowBasisPoints(), getLastBasisPoints());
                    if (BasisPointsCalculator.flag == 0) {
                        // the last value is not above the low one
                        isSafe = comp >= 0;
                    }
                }
            }
        }
        return isSafe;
    }

    /**
     * Applies the font to be used by this instance.
     * 
     * @param dc
     *            the component where properties need to be configured.
     */
    @Override
    public void applyFont(Component dc) {
        // The component's current font is the base. The adjusted font then replaces it on the same
        // component.
        Font font = dc.getFont();
        dc.setFont(ComponentFactory.adjustFont(font));
    }

    /**
     * Writes the current prices used when drawing the bridge prices and reports them to the log. This method is useful
     * to understand the meaning of each one of the prices reported for the basis points values.
     */
    @Override
    public void logPrices() {
        StringBuffer sb = new StringBuffer();
        // The order of the appends fixes the order in the log text. The spread and dividend
        // calculators are not written.
        getAskCalculator().appendTo(sb, "ask");
        getBidCalculator().appendTo(sb, "bid");
        lastCalculator.appendTo(sb, "last");
        highCalculator.appendTo(sb, "high");
        lowCalculator.appendTo(sb, "low");
        closeCalculator.appendTo(sb, "close");

        // The same text goes both to the general log and to the log of the current application
        // context.
        ChartUtils.log(sb.toString());
        String msg = sb.toString();
        ChartUtils.logTo(AppContext.current(), msg);
    }

    /**
     * Does nothing.
     */
    @Override
    public void destroy() {
    }

}

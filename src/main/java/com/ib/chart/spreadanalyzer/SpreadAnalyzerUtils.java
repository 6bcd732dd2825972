/*
 * Static helpers for the spread analyzer: a normal-distribution curve sampled into a keyed, scaled
 * chart series, mean and deviation over iterators, relative tolerance checks, expiry comparison
 * and day-by-day expiry ranges, and bid, ask, mark and pnl price lookups. The price helpers mark a
 * missing price with Double.MAX_VALUE rather than null, and getPnlPrice relies on that marker to
 * fall back to the reference price. The expiry helpers treat null as absent and compare by day
 * through selectExpiry, which expiryRange, resolveExpiry and the near and far lookups all share.
 */
package com.ib.chart.spreadanalyzer;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.business.SpreadChannel;
import com.ib.chart.spreadanalyzer.gui.SpreadChartPanel;
import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerBase;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleOwner;
import jclient.MarketRecord;
import jclient.QuoteSubscriber;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordSet;
import jclient.record.TickData;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.IterableUtils;
import jutils.ClientCalendar;
import jutils.pattern.ArrayKey;
import jutils.pattern.Copyable;

import org.jfree.data.Range;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeries;

import trader.common.tag.ChainTags;

public class SpreadAnalyzerUtils extends SpreadAnalyzerBase {

    /**
     * Percent tolerance that isWithinTolerance uses when referenced is below measured;
     * DEFAULT_SCALE is the one used when referenced is at or above it.
     */
    private static final int DEFAULT_PRECISION = 5;
    private static final int DEFAULT_SCALE = 5;

    public static DistributionSeriesBuilder fromCollection(XYSeriesCollection dataset) {
        return new DistributionSeriesBuilder(dataset);
    }

    /**
     * Keys the series on start, end, x, slope and deviation, and widens the deviation by the
     * square root of month + 1. It samples the density only when the keyed series is empty, then
     * scales the curve so the density at plotX spans seriesMin..seriesMax and shifts it by how far
     * plotX has moved since the last call. With zero effective deviation the series is returned
     * untouched.
     */
    public static SeriesScaler<NormalDistribution> fillNormalDistribution(SeriesScaler<NormalDistribution> theSeries,
                                                                          double plotStart, double plotEnd, double plotX,
                                                                          double plotSlope, int plotPoints, double seriesMax,
                                                                          double seriesMin, double seriesDeviation,
                                                                          double seriesMean, int month
    ) {
        ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINEST, SpreadAnalyzerUtils.class, "NormalDistribution",
                "start: " + plotStart, " end: " + plotEnd, " minValue: " + seriesMin, " maxValue: " + seriesMax,
                " mean: " + seriesMean);

        YIntervalSeries yIntervalSeries = theSeries.updateKey(
                new ArrayKey(new Double[]{plotStart, plotEnd, plotX, plotSlope, seriesDeviation}));
        // Example: month 3 gives sqrt(4) = 2, so a deviation of 1.5 is drawn as 3.
        double scaleFactor = Math.sqrt(month + 1);
        NormalDistribution normalDistribution = theSeries.getTag();
        double effeciveDeviation = seriesDeviation * scaleFactor;
        if (effeciveDeviation != 0) {
            // A new distribution is built, and the series reset, only when none is cached on the
            // tag or when its mean or effective deviation differs from this call's.
            if (normalDistribution == null
                    || normalDistribution.getDeviation() != effeciveDeviation
                    || normalDistribution.getMean() != seriesMean) {
                normalDistribution = new NormalDistribution(seriesMean, effeciveDeviation);
                theSeries.reset();
                theSeries.setTag(normalDistribution);
            }
            double normalPointD = normalDistribution.getProbDensity(plotX);
            // The density at plotX is mapped to the height seriesMax - seriesMin; a zero density
            // would make this infinite, so the scale falls back to 1.
            double scaleFactorY = (seriesMax - seriesMin) / normalPointD;
            if (Double.isInfinite(scaleFactorY)) {
                scaleFactorY = 1;
            }
            // The previous plotX is kept as the range scale, so setXShift below moves the curve by
            // plotX minus that previous value instead of resampling it.
            double oldVirtualX = theSeries.getRangeScale();
            theSeries.setRangeScale(plotX);
            if (yIntervalSeries.isEmpty()) {
                // Notification stays off while points are added and is turned back on only after
                // the transforms below.
                yIntervalSeries.setNotify(false);
                double space = plotSlope;
                // The band spans six effective deviations, so this step gives about plotPoints
                // samples inside it; for example deviation 1, month 0 and 60 points give a step of
                // 0.1 across [plotX-3, plotX+3].
                double denseSpace = 6 * seriesDeviation / plotPoints * scaleFactor;
                double deviationX3 = plotX - effeciveDeviation * 3;
                Range r = new Range(deviationX3, plotX + effeciveDeviation * 3);
                // Starting below every possible x makes the first in-band point count as an entry
                // into the band.
                double previousX = -Double.MAX_VALUE;
                for (double currentX = plotStart; currentX < plotEnd; ) {
                    if (r.contains(currentX)) {
                        if (!r.contains(previousX)) {
                            // entering the three-deviation band: restart at its lower bound with the finer step
                            currentX = deviationX3;
                            space = denseSpace;
                        }
                    } else if (r.contains(previousX)) {
                        // Leaving the band restores the coarse plotSlope step.
                        space = plotSlope;
                    }
                    double normalY = normalDistribution.getProbDensity(currentX);
                    // Each point's interval runs from 0 up to the density itself.
                    yIntervalSeries.add(currentX, normalY, 0d, normalY);
                    previousX = currentX;
                    currentX += space;
                }
            }
            theSeries.setYScale(scaleFactorY, false);
            theSeries.setXShift(plotX - oldVirtualX, false);
            theSeries.setYTransform(seriesMin, true);
            yIntervalSeries.setNotify(true);
        }
        return theSeries;
    }

    /**
     * Arithmetic mean of what the iterator yields, consuming it; with no values it computes 0/0,
     * which is NaN.
     */
    public static double average(Iterator<Double> integerIterator) {
        double sum = 0;
        int count = 0;
        while (integerIterator.hasNext()) {
            sum += integerIterator.next();
            count++;
        }
        return sum / count;
    }


    /**
     * Identical references, including both null, match; a single null does not; otherwise
     * Expiry.sameDay decides.
     */
    public static boolean sameDay(Expiry expiry1, Expiry expiry2) {
        if (expiry1 == expiry2) {
            return true;
        }
        if (expiry1 == null) {
            return false;
        }
        if (expiry2 == null) {
            return false;
        }
        return expiry1.sameDay(expiry2);
    }


    /**
     * Identical references, including both null, count as not after; a null expiry1 alone gives
     * false; otherwise compareTo decides, so equal expiries count as not after.
     */
    public static boolean isNotAfter(Expiry expiry1, Expiry expiry2) {
        if (expiry1 == expiry2) {
            return true;
        }
        if (expiry1 == null) {
            return false;
        }
        return expiry1.compareTo(expiry2) <= 0;
    }

    /**
     * Works in two passes. The mean is taken over a copy so that points is still unread for the
     * second pass, which averages the values OffsetDoubleIterator yields from points and that
     * mean; the square root of that average is returned.
     */
    public static <T extends Iterator<Double> & Copyable<T>> double
    standardDeviation(T points) {
        double avgX = average(points.copy());
        double avgX2 = average(new OffsetDoubleIterator(points, avgX));
        return Math.sqrt(avgX2);
    }

    private static double
    square(double d) {
        return d * d;
    }

    /**
     * Uses DEFAULT_SCALE when referenced is at or above measured and DEFAULT_PRECISION when it is
     * below.
     */
    public static boolean isWithinTolerance(double referenced, double measured) {
        return isWithinRelativeTolerance(referenced, measured, DEFAULT_SCALE, DEFAULT_PRECISION);
    }


    // true when the difference exceeds the given percentage of the measured value
    public static boolean isWithinRelativeTolerance(double referenced, double measured, double greaterTolerance,
                                                    double lessTolerance) {
        double diff = referenced - measured;
        double tolerance;
        // The tolerance is picked by the sign of the difference: referenced below measured uses
        // lessTolerance.
        if (diff < 0) {
            tolerance = lessTolerance;
        } else {
            tolerance = greaterTolerance;
        }
        if (referenced == measured) return false;
        double absDifference = Math.abs(diff);
        double absMeasured = Math.abs(measured);
        // Dividing by 100/tolerance takes tolerance percent of |measured|. Example: referenced
        // 106, measured 100, greaterTolerance 5 gives 6 > 100/20 = 5, so true; at 105 it is 5 > 5,
        // false. A measured value of 0 makes any nonzero difference count.
        if (absDifference > absMeasured / (100d / tolerance)) {
            return true;
        }
        return false;
    }

    /**
     * Only the first contract is used: its lead contract if set, else the contract cached under
     * its lead con id when that id is valid, else the first contract itself; an empty iterable
     * gives null.
     */
    public static Article resolveLeadContract(Iterable<Article> representativeContracts) {
        Article firstContract = IterableUtils.first(representativeContracts, null);
        if (firstContract == null) {
            return null;
        }
        Article leadContract = firstContract.getLeadContract();
        if (Article.isEmpty(leadContract)) {
            int leadConId = firstContract.getLeadConId();
            leadContract = isValidConId(leadConId)
                    ? AppContext.getInstance().getContractCache().get(leadConId).getContract()
                    : firstContract;
        }
        return leadContract;
    }

    /**
     * Returns Article.EMPTY, not null, when there are no requests.
     */
    public static Article firstContractOf(Iterable<SpreadAnalyzerRequest> contractRequests) {
        SpreadAnalyzerRequest firstContractRequest = IterableUtils.first(contractRequests, null);
        return firstContractRequest == null ? Article.EMPTY :
                firstContractRequest.getEC();
    }

    /**
     * Expiry days from today through the contract's own expiry, ordered by expiryComparator.
     */
    public static SortedSet<Expiry> expiriesFor(Article cur) {
        var contracts = new HashSet<Article>();
        contracts.add(cur);
        return expiryRange(contracts, expiryOf(cur), expiryComparator());
    }

    /**
     * Takes the first representative expiry under the comparator, caps it by target through
     * selectExpiry, then adds one Expiry per calendar day from today up to that end, inclusive and
     * compared by day. Example: an end two days ahead gives three entries; no expiry at all, or an
     * end before today, gives an empty set.
     */
    public static SortedSet<Expiry> expiryRange(Set<Article> representatives, Expiry target,
                                                Comparator<Expiry> comparator) {
        SortedSet<Expiry> contractExpiries = new TreeSet<>(comparator);
        for (Article ec : representatives) {
            Expiry contractExpiry = expiryOf(ec);
            if (contractExpiry != null) {
                contractExpiries.add(contractExpiry);
            }
        }
        Expiry effectiveExpiry = IterableUtils.first(contractExpiries, null);
        Expiry endExpiry = selectExpiry(effectiveExpiry, target);
        SortedSet<Expiry> expiriesBetween = new TreeSet<>(comparator);
        if (endExpiry != null) {
            ClientCalendar earlierCalendar = currentDate();
            Expiry endDate = new Expiry(earlierCalendar);
            while (endDate.compareYYYYMMDD(endExpiry) <= 0) {
                expiriesBetween.add(endDate);
                earlierCalendar = earlierCalendar.addDays(1, true);
                endDate = new Expiry(earlierCalendar);
            }
        }
        return expiriesBetween;
    }

    /**
     * The earlier by day of the content's first expiry and the channel's contract expiry; a null
     * channel leaves the first expiry.
     */
    public static Expiry nearExpiryOf(SpreadAnalyzerDualExpiryContent analyzer, SpreadChannel channel1) {
        return resolveExpiry(analyzer.getFirstExpiry(), channel1);
    }

    /**
     * Works as nearExpiryOf does, but with the content's second expiry.
     */
    public static Expiry farExpiryOf(SpreadAnalyzerDualExpiryContent analyzer, SpreadChannel channel2) {
        return resolveExpiry(analyzer.getSecondExpiry(), channel2);
    }

    public static Expiry resolveExpiry(Expiry reference, SpreadChannel analyzerBase) {
        Expiry target = analyzerBase == null ? null : analyzerBase.getEcExpiry();
        return selectExpiry(reference, target);
    }

    /**
     * Double.MAX_VALUE stands for no price when the contract or its record set is null; a record
     * using a combo quote reports the combo bid instead.
     */
    public static double bidPrice(Article c, KeepAlivePreference preference) {
        if (c == null) return Double.MAX_VALUE;
        RecordSet marketRecords = c.getRecords();
        if (marketRecords == null) return Double.MAX_VALUE;
        MarketRecord record = marketRecords.getRecord(preference);
        return record.usesComboQuote() ?
                record.getComboQuote().getBidPrice() :
                record.getBidPrice();
    }

    /**
     * Follows the same rules as bidPrice; the non-combo ask is read through the record's ask
     * quote.
     */
    public static double askPrice(Article c, KeepAlivePreference preference) {
        if (c == null) return Double.MAX_VALUE;
        RecordSet marketRecords = c.getRecords();
        if (marketRecords == null) return Double.MAX_VALUE;
        MarketRecord record = marketRecords.getRecord(preference);
        return record.usesComboQuote() ?
                record.getComboQuote().getAskPrice() :
                record.getAskQuote().getAskPrice();
    }

    /**
     * Reads the contract's mark quote; the preference argument is not used.
     */
    public static double markPrice(Article c, KeepAlivePreference preference) {
        if (c == null) return Double.MAX_VALUE;
        return c.getMarketData().getMarkQuote().getValue();
    }

    /**
     * Logs every rejected contract with its reason, shows one warning for the whole batch and
     * returns whether any response was rejected; a rejected response with a null map still counts.
     */
    public static <TContent extends SpreadAnalyzerContent> boolean
    reportRejections(Iterable<SpreadAnalyzerResponse> contractResponses, SpreadChartPanel<?, ?, TContent> requester) {
        boolean isRejected = false;
        for (SpreadAnalyzerResponse response : contractResponses) {
            if (!response.hasRejected()) continue;
            isRejected = true;
            Map<Article, ?> theErrors = response.getRejected();
            if (theErrors == null) continue;
            for (Map.Entry<Article, ?> currentError : theErrors.entrySet()) {
                ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.WARNING, requester,
                        "ec=", currentError.getKey() != null ? currentError.getKey().getDescription(true) : null,
                        " was rejected, because of reason =[", currentError.getValue(), "]");
            }
        }
        if (isRejected) {
            ChartUtils.showWarning(ChainTags.REJECTED_CONTRACTS.text());
        }
        return isRejected;
    }

    /**
     * Requires ChartUtils.isValidId to pass and also excludes -1.
     */
    public static boolean isValidConId(int conId) {
        return ChartUtils.isValidId(conId)
                && conId != -1;
    }

    /**
     * A positive or zero deltaSign prices at the ask and a negative one at the bid. Example:
     * deltaSign 1 with no ask (MAX_VALUE) falls back to the reference price. A quote without bid
     * and ask uses the reference price directly, and a null quote leaves MAX_VALUE.
     */
    public static double getPnlPrice(SpreadQuote quote, int deltaSign) {
        double pnlPrice = Double.MAX_VALUE;
        if (null != quote) {
            if (quote.getRecord().hasBidAsk()) {
                pnlPrice = deltaSign >= 0 ? quote.getAsk() : quote.getBid();
                if (pnlPrice == Double.MAX_VALUE) {
                    ChartUtils.log("RNS Warning: using mark price instead of bid or ask for pnl calculation of " + quote);
                    pnlPrice = quote.getReferencePrice();
                }
            } else {
                pnlPrice = quote.getReferencePrice();
            }
        }
        // The missing-data warning is skipped for a closed record and for a null quote.
        if (pnlPrice == Double.MAX_VALUE && quote != null && !quote.getRecord().isClosed())
            ChartUtils.log("RNS Warning: no valid market data for " + quote);
        return pnlPrice;
    }

    /**
     * Returns Double.MAX_VALUE for a null quote, matching the other price helpers.
     */
    public static double getMidPrice(SpreadQuote quote) {
        double pnlPrice = Double.MAX_VALUE;
        if (null != quote) {
            pnlPrice = quote.getMidPrice();
        }
        return pnlPrice;
    }

    /**
     * A null set gives Collections.emptySet(), which cannot be modified; requests that share a
     * contract yield it only once.
     */
    public static Set<Article> collectContracts(Set<SpreadAnalyzerRequest> contractRequests) {
        if (contractRequests == null) {
            return Collections.emptySet();
        }
        Set<Article> returnValue = new HashSet<>();
        for (SpreadAnalyzerRequest contractRequest : contractRequests) {
            returnValue.add(contractRequest.getEC());
        }
        return returnValue;
    }

    /**
     * Gives package callers access to the private square.
     */
    static double squareOf(double value) {
        return square(value);
    }

    /** Registers the owner of the article; returns the article. */
    public static Article attach(Article article, ArticleOwner owner) {
        if (!Article.isNull(article)) {
            article.addOwner(owner);
        }
        return article;
    }

    /**
     * Mirror of attach: removes the owner unless Article.isNull rejects the article.
     */
    public static void detach(Article article, ArticleOwner owner) {
        if (!Article.isNull(article)) {
            article.removeOwner(owner);
        }
    }

    /** The article's description, or the content's title without an article. */
    public static String describe(SpreadAnalyzerContent content, Article article) {
        if (!Article.isNull(article)) {
            return article.getDescription(true);
        }
        // A null content with no article gives null.
        return content == null ? null : content.getTitle();
    }

    /** Subscribes the quote to the contract, starting from the prices the contract has; returns the contract. */
    public static Article subscribe(Article contract, QuoteSubscriber subscriber) {
        if (!Article.isNull(contract)) {
            contract.subscribe(subscriber);
            MarketRecord record = contract.getRecord();
            subscriber.updateFromTick(new TickData(record.getBid(), record.getAsk(), record.getLast(), record.getClose()));
        }
        return contract;
    }

    /** The earlier of the two expiries by day; the one given when the other is null. */
    static Expiry selectExpiry(Expiry reference, Expiry target) {
        if (reference == null || target == null) {
            return reference == null ? target : reference;
        }
        // When both fall on the same day, the reference is returned.
        return reference.compareYYYYMMDD(target) <= 0 ? reference : target;
    }

    /**
     * Today's date, the start of every range that expiryRange builds.
     */
    static ClientCalendar currentDate() {
        return ClientCalendar.today();
    }

    /** The second expiry a dual-expiry content values the request's spread at: its far expiry. */
    public static Expiry getDualExpiryValue(SpreadAnalyzerDualExpiryContent content, SpreadChannel request) {
        return farExpiryOf(content, request);
    }
}

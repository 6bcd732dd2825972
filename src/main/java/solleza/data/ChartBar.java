/*
 * Holds one chart bar's open, high, low and close in a BarData, plus volume, trade count, average
 * and price statistics, and merges later updates from the historical, market, five-second and
 * replacement sources into it. Most numeric fields start at Double.MAX_VALUE or Integer.MAX_VALUE,
 * which the code treats as undefined and skips when scaling, merging or printing. The public
 * mergeBar overload first checks the update type and may route resampled updates through
 * applyNext. It then calls updatePeriod, merges prices through the two-argument mergeBar, folds in
 * volume and averages, and finally counts the update. Getters read through getLatestBar, so a
 * replacement bar in prevBar, a clipped copy in nextBar from linkReplacement, or nextSource is
 * shown in place of the bar's own values.
 */
package solleza.data;

import solleza.xml.Bar;

import java.util.Date;
import java.util.logging.Level;

import jhmds.settings.AdjustableChartColor;

import belvalio.chart.BarReplacementData;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import solleza.settings.ChartSettings;

public class ChartBar implements Comparable<ChartBar>, Cloneable {

    /**
     * Source codes. toString labels 0, 1 and 2, and the same numbers serve as update types when
     * applyNext passes getSourceOrder into mergeBar.
     */
    public static final int SOURCE_HMDS = 0;
    public static final int SOURCE_MARKET = 1;
    public static final int SOURCE_FIVE_SEC = 2;
    public static final int SOURCE_REPLACEMENT = 3;

    /**
     * Shared sentinel with no barData; isNone tests identity against it. Its price getters return
     * Double.MAX_VALUE, because getLatestBar resolves to the sentinel itself.
     */
    public static final ChartBar NONE = new ChartBar();
    public static final ChartBar[] EMPTY_ARRAY = new ChartBar[0];

    /**
     * Left null by the no-argument constructor. resetBarData, applyPriceDelta and the OHLC getters
     * check for that, while compareTo, equals and toString dereference it directly.
     */
    protected BarData barData = null;
    /**
     * The timeSource passed to the constructors; copyNext reuses it, and linkReplacement passes it
     * to copyAt for its clipped copy.
     */
    private long openTime;

    /**
     * Length of the latest update period, set by the constructors' period argument and by
     * updatePeriod; applyWeight uses it as the weight of one update.
     */
    private long totalWeight;
    /**
     * Number of incremental updates since the last full type 0 update. Market and five-second bars
     * start at 1, and applyWeight multiplies it by the period.
     */
    private long updateCount;
    /**
     * Period weight recorded by the constructor or the last type 0 update; it is the starting
     * weight in applyWeight.
     */
    private long baseWeight;
    private double volume = Double.MAX_VALUE;
    /**
     * Volume already committed by an ordered update. mergeBar adds each incoming volume to this
     * value rather than to volume, so successive unordered updates replace each other instead of
     * piling up.
     */
    private double weightedAverage = 0.0;
    private double average = Double.MAX_VALUE;
    /**
     * Average committed together with weightedAverage; the type 1 branch of mergeBar weights it by
     * that committed volume.
     */
    private double weightedPrice = 0.0;
    private double price = Double.MAX_VALUE;
    private double totalValue = Double.MAX_VALUE;
    /**
     * Close of the last bar produced by copyNext; getTargetClose falls back to this bar's own
     * close while it is undefined.
     */
    private double targetPrice = Double.MAX_VALUE;
    private int count = Integer.MAX_VALUE;

    private transient boolean changed;
    protected int source;
    protected boolean hasUpdated = false;
    /**
     * Last order passed to the two-argument mergeBar, or -1 before any merge; isOrdered checks it
     * for 0 or 2.
     */
    private transient int barType = -1;

    private boolean empty;
    private transient boolean isQuoted;
    /**
     * Checked through ChartSettings.isStartNow in copyFrom and mergeBar to decide whether the
     * empty flag may change.
     */
    private transient int order = -1;
    private transient int updateType;
    private transient int adjustType;
    /**
     * Replacement bar set by applyReplacement or replaceBar; getLatestBar prefers it over every
     * other bar.
     */
    private transient ChartBar prevBar;
    /**
     * Clipped copy built by linkReplacement; getLatestBar uses it when no prevBar is set.
     */
    private transient ChartBar nextBar;
    /**
     * Alternate bar read by the getNext methods and, after prevBar and nextBar, by getLatestBar.
     */
    private transient ChartBar nextSource;
    /**
     * Accumulator owned by applyNext. It collects resampled updates, whose result is then copied
     * back into this bar.
     */
    private transient ChartBar previousBar;
    /**
     * referenceBar and replacementCount remember the last arguments of linkReplacement, so a
     * repeat call with the same bar object and percent does nothing.
     */
    private transient ChartBar referenceBar;
    private transient int replacementCount = Integer.MAX_VALUE;
    private transient boolean isDown;
    private transient boolean isUp;
    private transient boolean isFlat = true;
    private transient boolean isNew = true;
    private transient boolean isMup = true;
    private transient Date sourceDate;
    private transient Date endDate;
    private transient Date updateDate;
    private transient BarReplacementData replacementData;

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Within this class only linkReplacement assigns nextBar, so this reports whether a clipped
     * copy is in effect.
     */
    public boolean hasNextBar() {
        return nextBar != null;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Returns 0 rather than failing when there is no barData or no date, as for NONE.
     */
    public long getTimeMillis() {
        if (barData == null) {
            return 0L;
        }
        final Date date = barData.getDate();
        return date == null ? 0L : date.getTime();
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getSourceDate() {
        return sourceDate;
    }

    /**
     * Requires barData; on a bar built by the no-argument constructor this throws
     * NullPointerException.
     */
    public void setSourceTime(final long time) {
        barData.setDate(new Date(time));
    }

    public void setSourceDateMillis(final long time) {
        sourceDate = new Date(time);
    }

    public void setEndDateMillis(final long time) {
        endDate = new Date(time);
    }

    public void setUpdateDateMillis(final long time) {
        updateDate = new Date(time);
    }

    public void setAdjusted(final boolean value) {
        getReplacementData().setAdjusted(value);
    }

    public void setOrder(final int value) {
        order = value;
    }

    public void setPrice(final double value) {
        this.price = value;
    }

    public void setChanged(final boolean value) {
        changed = value;
    }

    public void setPreviousBar(final ChartBar bar) {
        previousBar = bar;
    }

    public void setMup(final boolean value) {
        isMup = value;
    }

    public void setUp(final boolean value) {
        isUp = value;
    }

    public void setDown(final boolean value) {
        isDown = value;
    }

    public void setFlat(final boolean value) {
        isFlat = value;
    }

    public void setNew(final boolean value) {
        isNew = value;
    }

    public void setEmpty(final boolean value) {
        empty = value;
    }

    public void setUpdateType(final int type) {
        updateType = type;
    }

    public void setAdjustType(final int type) {
        adjustType = type;
    }

    public void markQuoted() {
        isQuoted = true;
    }

    public void setPrevBar(final ChartBar bar) {
        prevBar = bar;
    }

    /**
     * Enabled data also installs a replacement ChartBar as prevBar, after which the getters return
     * the replacement's values. Disabled data is stored but leaves prevBar as it was.
     */
    public void applyReplacement(final BarReplacementData data) {
        this.replacementData = data;
        if (data.isEnabled()) {
            setPrevBarRef(new ChartBar(data, this));
        }
    }

    public void setNextSource(final ChartBar bar) {
        nextSource = bar;
    }

    /**
     * Multiplies only defined prices, so undefined values stay at Double.MAX_VALUE instead of
     * turning into infinity. Volume and count are untouched; a factor of 0.5 turns price 20 into
     * 10.
     */
    public void applyPriceDelta(final double factor) {
        if (barData != null) barData.scale(factor);
        if (price != Double.MAX_VALUE) price *= factor;
        if (average != Double.MAX_VALUE) average *= factor;
        if (weightedPrice != Double.MAX_VALUE) weightedPrice *= factor;
    }

    /**
     * Follows the same sentinel rule as applyPriceDelta; how switchDirection changes the OHLC
     * values is left to BarData.
     */
    public void subtractPrice(final double value, final boolean switchDirection) {
        if (barData != null) barData.subtract(value, switchDirection);
        if (price != Double.MAX_VALUE) price -= value;
        if (average != Double.MAX_VALUE) average -= value;
    }

    /**
     * When barData is null this only traces a message and sets nothing.
     */
    public void resetBarData(final double open, final double close, final double high, final double low) {
        if (barData != null) {
            barData.setOpen(open);
            barData.setClose(close);
            barData.setHigh(high);
            barData.setLow(low);
        } else ChartUtils.trace("can resetBarData");
    }

    /**
     * Returns true only when the stored close differed and was overwritten. With a stored close of
     * 10.2, a call with 10.0 returns true and a second call with 10.0 returns false.
     */
    public boolean calibrateToClose(final double close) {
        boolean adjusted = false;

        if (barData != null) {
            if (barData.getClose() != close) {
                ChartUtils.trace("---caliberateUsingTodaysClose " + close + " vs. " + barData.getClose());
                barData.setClose(close);
                adjusted = true;
            }
        }

        return adjusted;
    }

    /**
     * Clearing prevBar makes getLatestBar fall back to nextBar, nextSource or this bar; the lazily
     * created replacement data is reset rather than dropped.
     */
    public void resetReplacement() {
        setPrevBar(null);
        getReplacementData().reset();
    }

    /**
     * Unlike applyReplacement, disabled data is ignored entirely. Enabled data is merged into the
     * existing replacement data through update, and prevBar is rebuilt from the incoming data.
     */
    public void replaceBar(final BarReplacementData data) {
        if (!data.isEnabled()) {
            return;
        }
        getReplacementData().update(data);
        setPrevBarRef(new ChartBar(data, this));
    }

    public void setChartColor(final AdjustableChartColor color) {
        getReplacementData().setColor(color);
    }

    public void setPrevBarRef(final ChartBar bar) {
        prevBar = bar;
    }

    /**
     * Leaves barData null; NONE is built this way.
     */
    public ChartBar() {
        source = ChartBar.SOURCE_HMDS;
        barData = null;
    }

    /**
     * endDate is the same Date object as sourceDate, and the BarData is built from it too.
     */
    ChartBar(final long date) {
        this.source = ChartBar.SOURCE_HMDS;
        sourceDate = new Date(date);
        endDate = sourceDate;
        barData = new BarData(sourceDate);
    }

    /**
     * OHLC-only constructor, so volume, count, averages and price stay undefined. Source is set to
     * SOURCE_HMDS first and then overwritten by the argument. Market and five-second bars start
     * with updateCount 1, so applyWeight counts one period before their first merge.
     */
    public ChartBar(final boolean empty, final double open, final double close, final double high, final double low, final Date date, final Date barUpdateDate, final Date barEndDate, final boolean updated, final long timeSource, final long period, final int source) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = empty;
        this.barData = new BarData(date);
        this.barData.setOpen(open);
        this.barData.setClose(close);
        this.barData.setHigh(high);
        this.barData.setLow(low);
        updateDate = barUpdateDate;
        endDate = barEndDate;
        hasUpdated = updated;
        this.source = source;
        openTime = timeSource;
        totalWeight = period;
        if (this.source == SOURCE_MARKET || this.source == SOURCE_FIVE_SEC) {
            updateCount = 1L;
        }
    }

    /**
     * Builds the replacement bar. Date, empty flag, openTime and totalWeight come from the
     * replaced bar, which must have barData; prices, volume and average come from the data, with
     * count 0 and source SOURCE_REPLACEMENT. updateDate and endDate both take bar's endDate, so
     * the time test in isOrdered holds for it.
     */
    public ChartBar(final BarReplacementData data, final ChartBar bar) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = bar.empty;
        this.barData = new BarData(bar.barData.getDate());
        this.barData.setOpen(data.getOpen());
        this.barData.setClose(data.getClose());
        this.barData.setHigh(data.getHigh());
        this.barData.setLow(data.getLow());
        updateDate = bar.endDate;
        endDate = bar.endDate;
        volume = data.getVolume();
        count = 0;
        average = data.getAverage();
        source = SOURCE_REPLACEMENT;
        openTime = bar.openTime;
        totalWeight = bar.totalWeight;
        updateCount = 1L;
    }
    
    /**
     * Statistics constructor. The price argument goes into totalValue unless volume is undefined,
     * in which case totalValue is 0.0, and weightedPrice seeds average.
     */
    public ChartBar(final boolean emptyBar, final double open, final double close, final double high, final double low, final double volume, final int count, final double weightedPrice, final double price, final Date weightedPriceDate, final Date barUpdateDate, final Date barEndDate, final boolean updated, final long timeSource, final long period, final int source) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = emptyBar;
        
        this.barData = new BarData(weightedPriceDate);
        this.barData.setOpen(open);
        this.barData.setClose(close);
        this.barData.setHigh(high);
        this.barData.setLow(low);
        this.updateDate = barUpdateDate;
        this.endDate = barEndDate;
        
        this.totalValue = (ChartUtils.isUndefined(volume)) ? 0.0 : price;
        this.volume = volume;
        this.count = count;
        this.weightedAverage = (this.source == 0) ? volume : 0.0;
        
        this.average = weightedPrice;
        this.weightedPrice = (this.source == 0) ? weightedPrice : 0.0;
        
        this.hasUpdated = updated;
        this.source = source;
        this.openTime = timeSource;
        this.totalWeight = period;
        
        if (this.source == 1 || this.source == 2) {
            this.updateCount = 1L;
        }
    }
    
    /**
     * Converts a parsed Bar into a historical-source bar, with a period equal to its update time
     * minus its start time; start 1000 and update 61000 give 60000. Its volume and wap seed both
     * the live fields and the committed baselines that mergeBar adds to.
     */
    public ChartBar(final Bar bar, final long timeSource) {
        this(bar.isEmpty(), bar.getOpen(), bar.getClose(), bar.getHigh(), bar.getLow(), bar.getAverage(), new Date(bar.getTime()), new Date(bar.getUpdateTime()), new Date(bar.getEndTime()), bar.hasUpdated(), timeSource, bar.getUpdateTime() - bar.getStartTime(), 0, bar.getBaseWeight());
        this.count = bar.getCount();
        this.weightedAverage = bar.getVolume();
        this.volume = this.weightedAverage;
        this.weightedPrice = bar.getWap();
        this.average = this.weightedPrice;
        this.setSourceDateMillis(bar.getTime());
    }
    
    /**
     * Copy with a new timeSource. OHLC and price come through getLatestBar, so a replacement or
     * clipped view is baked into the copy. Volume, count, average and totalValue come from this
     * bar's own fields, and the copy's hasUpdated takes isQuotedFlag.
     */
    public ChartBar copyAt(final long timeSource) {
        final ChartBar bar = new ChartBar(this.empty, this.getOpen(), this.getClose(), this.getHigh(), this.getLow(), this.getAverage(), new Date(this.getTimeMillis()), new Date(this.getUpdateTime()), new Date(this.getEndTime()), this.isQuotedFlag(), timeSource, this.totalWeight, this.getSourceOrder(), this.baseWeight);
        bar.count = this.count;
        bar.weightedAverage = this.volume;
        bar.volume = this.volume;
        bar.weightedPrice = this.average;
        bar.average = this.average;
        bar.totalValue = this.totalValue;
        bar.setSourceDateMillis(this.getSourceMillis());
        return bar;
    }
    
    /**
     * Like copyAt, but prices come from nextSource when present and openTime is kept. The copy's
     * close is stored as targetPrice on this bar.
     */
    public ChartBar copyNext() {
        final ChartBar bar = new ChartBar(this.empty, this.getNextOpen(), this.getNextClose(), this.getNextHigh(), this.getNextLow(), this.getNextPrice(), new Date(this.getTimeMillis()), new Date(this.getUpdateTime()), new Date(this.getEndTime()), this.isQuotedFlag(), this.openTime, this.totalWeight, this.getSourceOrder(), this.baseWeight);
        bar.count = this.count;
        bar.weightedAverage = this.volume;
        bar.volume = this.volume;
        bar.weightedPrice = this.getNextAverage();
        bar.average = bar.weightedPrice;
        bar.totalValue = this.totalValue;
        bar.setSourceDateMillis(this.getSourceMillis());
        this.targetPrice = bar.barData.getClose();
        return bar;
    }
    
    /**
     * Full constructor with explicit price and baseWeight; copyAt, copyNext and the Bar
     * constructor go through it.
     */
    public ChartBar(final boolean empty, final double open, final double close, final double high, final double low, final double barPrice, final Date date, final Date barUpdateDate, final Date barEndDate, final boolean updated, final long timeSource, final long period, final int source, final long barBaseWeight) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = empty;
        this.barData = new BarData(date);
        this.barData.setOpen(open);
        this.barData.setClose(close);
        this.barData.setHigh(high);
        this.barData.setLow(low);
        updateDate = barUpdateDate;
        endDate = barEndDate;
        price = barPrice;
        baseWeight = barBaseWeight;
        hasUpdated = updated;
        this.source = source;
        openTime = timeSource;
        totalWeight = period;
        if (this.source == SOURCE_MARKET || this.source == SOURCE_FIVE_SEC) {
            updateCount = 1L;
        }
    }
    
    /**
     * Sets open, close and low to price with only the high apart, and clears the flat flag.
     */
    public ChartBar(final boolean empty, final double price, final double high, final Date date, final Date barUpdateDate, final Date barEndDate, final boolean updated, final long timeSource, final long period, final int source) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = empty;
        this.barData = new BarData(date);
        this.barData.setOpen(price);
        this.barData.setClose(price);
        this.barData.setHigh(high);
        this.barData.setLow(price);
        updateDate = barUpdateDate;
        endDate = barEndDate;
        hasUpdated = updated;
        this.source = source;
        openTime = timeSource;
        totalWeight = period;
        this.setFlat(false);
        if (this.source == SOURCE_MARKET || this.source == SOURCE_FIVE_SEC) {
            updateCount = 1L;
        }
    }
    
    /**
     * Mirror of the previous constructor: open, close and high sit at price with the low apart,
     * and the new flag is cleared.
     */
    public ChartBar(final boolean empty, final double price, final double low, final Date date, final Date updateDate, final Date barEndDate, final boolean updated, final long timeSource, final long period, final int source, final int mode) {
        this.source = ChartBar.SOURCE_HMDS;
        this.empty = empty;
        this.barData = new BarData(date);
        this.barData.setOpen(price);
        this.barData.setClose(price);
        this.barData.setHigh(price);
        this.barData.setLow(low);
        this.updateDate = updateDate;
        endDate = barEndDate;
        hasUpdated = updated;
        this.source = source;
        openTime = timeSource;
        totalWeight = period;
        this.setNew(false);
        if (this.source == SOURCE_MARKET || this.source == SOURCE_FIVE_SEC) {
            updateCount = 1L;
        }
    }
    
    /**
     * Integer.MAX_VALUE marks both types as unset.
     */
    public void resetUpdates() {
        this.setUpdateType(Integer.MAX_VALUE);
        this.setAdjustType(Integer.MAX_VALUE);
    }
    
    /**
     * True once the update time has reached the end time and, in addition, the last merge was
     * order 0 or 2 or the bar is not quoted. mergeBar rejects updates to such a bar, except
     * resampled type 2 ones, and commits volume only from incoming bars that pass this test.
     * Requires both updateDate and endDate.
     */
    public boolean isOrdered() {
        return updateDate.getTime() >= endDate.getTime() && (barType == 2 || barType == 0 || !this.isQuoted);
    }
    
    public boolean isNone() {
        return this == ChartBar.NONE;
    }
    
    /**
     * Orders by barData date alone; both bars need barData.
     */
    @Override
    public int compareTo(final ChartBar bar) {
        return barData.getDate().compareTo(bar.barData.getDate());
    }
    
    /**
     * Equality compares only the barData dates through ChartUtils.areEqual; obj must be a
     * ChartBar, since it is cast directly.
     */
    @Override
    public boolean equals(final Object obj) {
        return obj != null && ChartUtils.areEqual(barData.getDate(), ((ChartBar)obj).barData.getDate());
    }
    
    /**
     * Field-by-field clone except barData, which gets its own clone; dates and linked bars stay
     * shared with the original. Returns null after logging if cloning fails.
     */
    public ChartBar copyBar() {
        try {
            final ChartBar bar = (ChartBar)super.clone();
            if (barData != null) {
                bar.barData = (BarData)barData.clone();
            }
            return bar;
        }
        catch (Exception e) {
            ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.INFO, this, "Error when copying");
            return null;
        }
    }
    
    /**
     * Both bars need barData. Empty follows bar unless ChartSettings.isStartNow applies to bar's
     * order. A five-second source bar forces isMup back to true after it was copied.
     */
    private void copyFrom(final ChartBar bar) {
        barData.setOpen(bar.barData.getOpen());
        barData.setClose(bar.barData.getClose());
        barData.setHigh(bar.barData.getHigh());
        barData.setLow(bar.barData.getLow());
        volume = bar.volume;
        count = bar.count;
        average = bar.average;
        weightedAverage = bar.weightedAverage;
        weightedPrice = bar.weightedPrice;
        totalValue = bar.totalValue;
        price = bar.price;
        updateCount = bar.updateCount;
        source = bar.source;
        barType = bar.barType;
        updateDate = bar.updateDate;
        isMup = bar.isMup;
        if (!ChartSettings.isStartNow(bar.getOrder())) {
            this.setEmpty(bar.empty);
        }
        if (!isMup && bar.source == 2) {
            isMup = true;
        }
    }
    
    // Accumulates a newer bar into the helper bar and takes its values over.
    private void applyNext(final ChartBar bar) {
        // On the first resampled update, previousBar starts as a copy of the incoming bar but
        // keeps this bar's start and end dates.
        if (this.previousBar == null) {
            this.previousBar = bar.copyBar();
            this.previousBar.sourceDate = this.sourceDate;
            this.previousBar.endDate = this.endDate;
            // For a historical bar, the update is first merged into this bar with resampling off
            // and the incoming source as update type, and the result seeds previousBar. Marking
            // previousBar as five-second makes copyFrom restore isMup whenever it copies from it.
            if (this.source == 0) {
                this.mergeBar(bar, bar.getVolume(), bar.getCount(), bar.getWap(), bar.getTotalValue(), bar.getAverage(), bar.getElapsed(), bar.isQuotedFlag(), bar.getSourceOrder(), false);
                this.previousBar.copyFrom(this);
                this.previousBar.source = 2;
                return;
            }
        }
        else {
            // Later updates accumulate in previousBar instead of this bar.
            this.previousBar.mergeBar(bar, bar.getVolume(), bar.getCount(), bar.getWap(), bar.getTotalValue(), bar.getAverage(), bar.getElapsed(), bar.isQuotedFlag(), bar.getSourceOrder(), false);
        }
        // This bar then mirrors the accumulator; on a non-historical bar's first update, that is
        // simply the incoming bar's values.
        this.copyFrom(this.previousBar);
    }
    
    /**
     * Merges only prices and flags: order 0 takes the incoming open, and orders 1 and 2 take the
     * incoming close. High and low widen to cover both bars unless the range is replaced outright
     * or both bars are empty; low 10 high 12 merged with low 9 high 11 gives low 9 high 12.
     */
    public void mergeBar(final ChartBar bar, final int order) {
        boolean isMupEmpty = false;
        // An order 1 update from a bar without isMup only advances barType and updateDate and
        // leaves the prices alone.
        if (order == 1) {
            if (!bar.isMup) {
                barType = order;
                this.updateDate = bar.updateDate;
                return;
            }
            // A bar that lacked isMup takes the incoming open, high and low outright instead of
            // widening.
            if (!this.isMup) {
                isMupEmpty = true;
            }
            this.isMup = true;
        }
        // An empty bar receiving a non-empty order 2 update at the default order is likewise
        // rebuilt from the incoming range.
        if (this.empty && !bar.empty && order == 2 && bar.order == ChartSettings.DEFAULT.getOrder()) {
            isMupEmpty = true;
        }
        if (order == 0) {
            this.barData.setOpen(bar.getOpen());
        }
        if (order == 1 || order == 2) {
            this.barData.setClose(bar.getClose());
        }
        barType = order;
        if (isMupEmpty) {
            this.barData.setOpen(bar.getOpen());
            this.barData.setHigh(bar.getHigh());
            this.barData.setLow(bar.getLow());
        }
        else if (isEmpty() && bar.isEmpty()) {
            this.barData.setHigh(bar.getHigh());
            this.barData.setLow(bar.getLow());
        }
        else {
            this.barData.setHigh(this.barData.getHigh() < bar.getHigh() ? bar.getHigh() : this.barData.getHigh());
            this.barData.setLow(this.barData.getLow() > bar.getLow() ? bar.getLow() : this.barData.getLow());
        }
        // hasUpdated only ever switches on here.
        this.hasUpdated |= bar.isQuotedFlag();
        this.updateDate = bar.updateDate;
        // Unless isStartNow applies to the incoming order, the bar stays empty only while both
        // bars are empty.
        if (!ChartSettings.isStartNow(bar.order)) {
            this.setEmpty(this.empty ? bar.empty : false);
        }
    }
    
    /**
     * Update types other than 0, 1 and 2 are rejected with a warning. Type 0 replaces the
     * statistics outright. Types 1 and 2 add the incoming volume and blend averages by volume,
     * committing them only when the incoming bar is ordered.
     */
    public void mergeBar(final ChartBar bar, final double volumeLocal, final int countStat, final double totalValueLocal, final double totalvalueMultiplied, final double averageValueVolumeMultiplied, final long period, final boolean previous, int updateType, final boolean barResameAllowed) {
        if (updateType != 0 && updateType != 2 && updateType != 1) {
            ChartUtils.warn("wrong update type " + updateType);
            return;
        }
        // A full update from a bar whose source time is later than this one's is handled as type
        // 2.
        if (updateType == 0 && bar.getSourceMillis() > this.getSourceMillis()) {
            updateType = 2;
        }
        // With resampling allowed, type 2 goes through the previousBar accumulator in applyNext
        // and skips the rest; in every other case an ordered bar rejects the update.
        if (barResameAllowed) {
            if (updateType == 2) {
                this.applyNext(bar);
                return;
            }
            if (isOrdered()) {
                return;
            }
        }
        else if (isOrdered()) {
            return;
        }
        // updatePeriod must run first, so that applyWeight and incrementUpdates below see the new
        // period and, for type 0, a reset updateCount.
        this.updatePeriod(period, updateType);
        this.mergeBar(bar, updateType);
        if (updateType == 0) {
            this.weightedAverage = volumeLocal;
            this.volume = volumeLocal;
            this.weightedPrice = totalValueLocal;
            this.average = totalValueLocal;
            this.totalValue = totalvalueMultiplied;
            this.count = countStat;
        }
        else if (volumeLocal != 0.0 && volumeLocal != Double.MAX_VALUE) {
            // Captures the volume from before this update; the type 2 branch weights the current
            // average by it instead of by the committed baseline.
            double washWeigthedPrice = (this.volume == Double.MAX_VALUE) ? 0.0 : this.volume;
            // Committed volume 100 at average 10 plus an incoming 50 at 12 gives volume 150 and,
            // for type 1, average (10*100+12*50)/150 = 10.67.
            this.volume = this.weightedAverage + volumeLocal;
            if (totalValueLocal != Double.MAX_VALUE) {
                if (updateType != 2) {
                    this.average = (this.weightedPrice * this.weightedAverage + totalValueLocal * volumeLocal) / this.volume;
                }
                else {
                    final double breakdownPrice = (this.average == Double.MAX_VALUE) ? 0.0 : this.average;
                    this.average = (breakdownPrice * washWeigthedPrice + totalValueLocal * volumeLocal) / this.volume;
                }
            }
            // Only an ordered incoming bar commits. totalValue and count are summed, starting from
            // the incoming value when the running one is undefined, and the new volume and average
            // become the baseline for the next update.
            if (bar.isOrdered()) {
                if (totalvalueMultiplied != Double.MAX_VALUE) {
                    this.totalValue = (this.totalValue == Double.MAX_VALUE) ? totalvalueMultiplied : this.totalValue + totalvalueMultiplied;
                }
                this.weightedAverage = this.volume;
                this.weightedPrice = this.average;
                if (countStat != Integer.MAX_VALUE) {
                    this.count = (this.count == Integer.MAX_VALUE) ? countStat : this.count + countStat;
                }
            }
        }
        // Price is blended by period weight rather than by volume; see applyWeight.
        this.price = this.applyWeight(this.price, averageValueVolumeMultiplied);
        // Same empty rule as in the two-argument mergeBar.
        if (!ChartSettings.isStartNow(bar.order)) {
            this.setEmpty(this.empty &= bar.empty);
        }
        // Must run last, so that updateCount counts this update only after applyWeight has used
        // the previous count.
        this.incrementUpdates(updateType);
    }
    
    // Blends the old value with the new one, weighted by the accumulated update periods.
    protected double applyWeight(final double oldWeight, final double newWeight) {
        // An undefined new value keeps the old one, and an undefined price takes the new value
        // outright. Otherwise the old value carries baseWeight plus updateCount periods and the
        // new value carries one period: base 60, one update, period 30, old 10 and new 13 give
        // (90*10+30*13)/120 = 10.75. A period of 0 or Long.MAX_VALUE keeps the old value.
        double result = oldWeight;
        if (newWeight != Double.MAX_VALUE) {
            if (this.price == Double.MAX_VALUE) {
                result = newWeight;
            }
            else if (this.totalWeight != 0L && this.totalWeight != Long.MAX_VALUE) {
                final double previousWeight = this.baseWeight + this.updateCount * this.totalWeight;
                final double combinedWeight = previousWeight + this.totalWeight;
                result = (combinedWeight != 0.0) ? (previousWeight * oldWeight + this.totalWeight * newWeight) / combinedWeight : newWeight;
            }
        }
        return result;
    }
    
    /**
     * Every update records its period, but only a full type 0 update rebases baseWeight on it and
     * restarts updateCount.
     */
    protected void updatePeriod(final long totalWeight, final int updateType) {
        this.totalWeight = totalWeight;
        if (updateType != 0) {
            return;
        }
        this.baseWeight = totalWeight;
        this.updateCount = 0L;
    }
    
    /**
     * Types 1 and 2 each add one update; type 0 leaves the count as updatePeriod reset it.
     */
    protected void incrementUpdates(final int updateType) {
        if (updateType == 2) {
            ++this.updateCount;
            return;
        }
        if (updateType == 1) {
            ++this.updateCount;
        }
    }
    
    /**
     * The builder is a BarView constructed with this bar.
     */
    public BarBuilder newBuilder() {
        return new BarView(this);
    }
    
    public void refreshBar() {
        barData.refresh();
    }
    
    /**
     * Precedence is prevBar, then nextBar, then nextSource, then this bar. Every getter that reads
     * through here shows the replacement or clipped view.
     */
    public ChartBar getLatestBar() {
        ChartBar bar = this;
        if (prevBar != null) {
            bar = this.prevBar;
        }
        else {
            if (bar.hasNextBar()) {
                bar = nextBar;
            }
            else {
                bar = nextSource;
            }
            if (bar == null) {
                bar = this;
            }
        }
        return bar;
    }
    
    /**
     * Sources other than 0, 1 and 2 get no label. Needs barData and updateDate, while undefined
     * statistics are left out through the ChartUtils validity checks.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        if (source == 1) {
            sb.append("Mkt ");
        }
        if (source == 2) {
            sb.append("5Sec ");
        }
        if (source == 0) {
            sb.append("Hmds ");
        }
        sb.append(this.getSourceMillis() + "-" + this.getEndTime());
        sb.append(" o: " + ChartUtils.formatPrice(this.getOpen()));
        sb.append(" h: " + ChartUtils.formatPrice(this.getHigh()));
        sb.append(" l: " + ChartUtils.formatPrice(this.getLow()));
        sb.append(" c: " + ChartUtils.formatPrice(this.getClose()));
        final double volume = this.getVolume();
        if (ChartUtils.isValidValue(volume)) {
            sb.append(" vol: " + volume);
        }
        final int count = this.getCount();
        if (ChartUtils.isValidCount(count)) {
            sb.append(" cnt: " + count);
        }
        final double totalValue = this.getTotalValue();
        if (ChartUtils.isValidValue(totalValue)) {
            sb.append(" ttlV: " + totalValue);
        }
        final double wap = this.getWap();
        if (ChartUtils.isValidValue(wap)) {
            sb.append(" wap: " + wap);
        }
        final double average = this.getAverage();
        if (ChartUtils.isValidValue(average)) {
            sb.append(" avg: " + average);
        }
        sb.append(" dt: " + barData.getDate().getTime());
        sb.append(" ut: " + updateDate.getTime());
        if (isMup) {
            sb.append(" +mup");
        }
        if (empty) {
            sb.append(" +empty");
        }
        sb.append(" @").append(Integer.toHexString(this.hashCode()));
        return sb.toString();
    }
    
    // Builds a clipped copy of this bar when its high or low lies more than the given percent beyond the reference bar.
    public void linkReplacement(final ChartBar bar, final int percent) {
        // A null reference bar leaves any existing clip in place.
        if (bar == null) {
            return;
        }
        if (this.referenceBar == bar && this.replacementCount == percent) {
            return;
        }
        // The cached arguments are replaced and the old clip is dropped before any test, so a call
        // that finds no excess leaves the bar unclipped.
        this.referenceBar = bar;
        this.replacementCount = percent;
        this.nextBar = null;
        // Integer.MAX_VALUE as percent turns clipping off.
        if (percent == Integer.MAX_VALUE) {
            return;
        }
        final double priceHighChange = this.barData.getHigh() - bar.getHigh();
        final double priceLowerChage = this.barData.getLow() - bar.getLow();
        final boolean adjustsUp = priceHighChange > 0.0;
        final boolean adjustsDown = priceLowerChage < 0.0;
        if (!adjustsUp && !adjustsDown) {
            return;
        }
        // Excess is measured as a percentage of the reference value, and a zero reference high or
        // low counts as no excess on that side. A reference high of 100 against an own high of 110
        // gives 10 percent.
        double percentUp = 0.0;
        if (adjustsUp && bar.getHigh() != 0.0) {
            percentUp = priceHighChange / bar.getHigh() * 100.0;
        }
        double percentDown = 0.0;
        if (adjustsDown && bar.getLow() != 0.0) {
            percentDown = priceLowerChage / bar.getLow() * 100.0;
        }
        final boolean diffUp = Math.abs(percentUp) > percent;
        final boolean diffDown = Math.abs(percentDown) > percent;
        if (!diffUp && !diffDown) {
            return;
        }
        // The copy gets a clone of this bar's own barData, so the limits apply to its raw prices
        // rather than to a replacement view.
        this.nextBar = this.copyAt(this.openTime);
        this.nextBar.barData = (BarData)this.barData.clone();
        if (diffUp) {
            // A reference high of 100 with percent 5 caps the high at 105; the cap never drops
            // below this bar's own low.
            double newHigh = bar.getHigh() * (1.0 + percent / 100.0);
            if (newHigh < this.barData.getLow()) {
                newHigh = this.barData.getLow();
            }
            this.nextBar.barData.setLimitHigh(newHigh);
        }
        if (diffDown) {
            // Likewise the floor is the reference low less the percent, and it never rises above
            // this bar's own high.
            double newLower = bar.getLow() * (1.0 - percent / 100.0);
            if (newLower > this.barData.getHigh()) {
                newLower = this.barData.getHigh();
            }
            this.nextBar.barData.setLimitLow(newLower);
        }
    }
    
    /**
     * Falls back to the bar date when no source date was set.
     */
    public long getSourceMillis() {
        return (sourceDate != null) ? sourceDate.getTime() : this.getTimeMillis();
    }
    
    public long getUpdateTime() {
        return updateDate.getTime();
    }
    
    public long getEndTime() {
        return endDate.getTime();
    }
    
    public int getBarType() {
        return barType;
    }
    
    public boolean isAdjusted() {
        return getReplacementData().isAdjusted();
    }
    
    /**
     * Returns Double.MAX_VALUE when the latest bar has no barData; the same holds for the close,
     * high and low getters.
     */
    public double getOpen() {
        return (getLatestBar().barData == null) ? Double.MAX_VALUE : this.getLatestBar().barData.getOpen();
    }
    
    public double getClose() {
        return (getLatestBar().barData == null) ? Double.MAX_VALUE : this.getLatestBar().barData.getClose();
    }
    
    public double getHigh() {
        return (getLatestBar().barData == null) ? Double.MAX_VALUE : this.getLatestBar().barData.getHigh();
    }
    
    public double getLow() {
        return (getLatestBar().barData == null) ? Double.MAX_VALUE : this.getLatestBar().barData.getLow();
    }
    
    public double getVolume() {
        return this.getLatestBar().volume;
    }
    
    public int getCount() {
        return this.getLatestBar().count;
    }
    
    public double getWap() {
        return this.getLatestBar().average;
    }
    
    /**
     * getAverage returns price, while getWap returns average.
     */
    public double getAverage() {
        return this.getLatestBar().price;
    }
    
    public double getTotalValue() {
        // An undefined totalValue is derived as price times volume of the latest bar; 10.5 times
        // 200 gives 2100.
        return (this.getLatestBar().totalValue == Double.MAX_VALUE) ? (this.getLatestBar().price * this.getLatestBar().volume) : this.getLatestBar().totalValue;
    }
    
    /**
     * Without barData this returns the current time.
     */
    public Date getDate() {
        return (barData == null) ? new Date() : barData.getDate();
    }
    
    public boolean isQuotedFlag() {
        return hasUpdated;
    }
    
    public int getSourceOrder() {
        return source;
    }
    
    public int getUpdateType() {
        return updateType;
    }
    
    public boolean isMupFlag() {
        return isMup;
    }
    
    public boolean isUpFlag() {
        return isUp;
    }
    
    public boolean isDownFlag() {
        return isDown;
    }
    
    public boolean isFlatFlag() {
        return isFlat;
    }
    
    public boolean isNewFlag() {
        return isNew;
    }
    
    public int getOrder() {
        return order;
    }
    
    public int getAdjustType() {
        return adjustType;
    }
    
    public boolean hasPrevBar() {
        return prevBar != null;
    }
    
    /**
     * Creates the replacement data on first use, so the methods that read it never see null.
     */
    public BarReplacementData getReplacementData() {
        return (replacementData == null) ? (replacementData = new BarReplacementData()) : replacementData;
    }
    
    public boolean hasReplacement() {
        return nextSource != null;
    }
    
    /**
     * applyNext passes this as the period when it forwards a bar into mergeBar.
     */
    public long getElapsed() {
        return this.getUpdateTime() - this.getSourceMillis();
    }
    
    public AdjustableChartColor getChartColor() {
        return getReplacementData().getColor();
    }
    
    public boolean isBarDataValid() {
        return barData.isValid();
    }
    
    /**
     * The prev getters read prevBar only while a replacement bar exists and its data is enabled.
     * Otherwise they read this bar's own fields, never nextBar or nextSource.
     */
    public double getPrevOpen() {
        return this.isPrevAdjusted() ? prevBar.barData.getOpen() : barData.getOpen();
    }
    
    public double getPrevClose() {
        return this.isPrevAdjusted() ? prevBar.barData.getClose() : barData.getClose();
    }
    
    public double getPrevHigh() {
        return this.isPrevAdjusted() ? prevBar.barData.getHigh() : barData.getHigh();
    }
    
    public double getPrevLow() {
        return this.isPrevAdjusted() ? prevBar.barData.getLow() : barData.getLow();
    }
    
    public double getPrevVolume() {
        return this.isPrevAdjusted() ? prevBar.volume : volume;
    }
    
    public int getPrevCount() {
        return this.isPrevAdjusted() ? prevBar.count : count;
    }
    
    public double getPrevAverage() {
        return this.isPrevAdjusted() ? prevBar.average : average;
    }
    
    public double getPrevPrice() {
        return this.isPrevAdjusted() ? prevBar.price : price;
    }
    
    public boolean isPrevAdjusted() {
        return hasPrevBar() ? getReplacementData().isEnabled() : false;
    }
    
    public boolean isPrevFlat() {
        return getReplacementData().isFlat();
    }
    
    public boolean isPrevUp() {
        return getLatestBar().barData.isUp();
    }
    
    public boolean isPrevDown() {
        return getLatestBar().barData.isDown();
    }
    
    /**
     * Always derived as price times volume, even when totalValue is defined.
     */
    public double getPrevTotalValue() {
        return this.getPrevPrice() * this.getPrevVolume();
    }
    
    /**
     * Reads nextSource directly, without regard to prevBar or nextBar.
     */
    public double getNextClose() {
        return (nextSource != null) ? nextSource.barData.getClose() : barData.getClose();
    }
    
    /**
     * Only copyNext sets targetPrice.
     */
    public double getTargetClose() {
        return (targetPrice != Double.MAX_VALUE) ? targetPrice : barData.getClose();
    }
    
    private double getNextOpen() {
        return (nextSource != null) ? nextSource.barData.getOpen() : barData.getOpen();
    }
    
    private double getNextHigh() {
        return (nextSource != null) ? nextSource.barData.getHigh() : barData.getHigh();
    }
    
    private double getNextLow() {
        return (nextSource != null) ? nextSource.barData.getLow() : barData.getLow();
    }
    
    private double getNextAverage() {
        return (nextSource != null) ? nextSource.average : average;
    }
    
    private double getNextPrice() {
        return (nextSource != null) ? nextSource.price : price;
    }
}

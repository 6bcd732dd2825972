/*
 * Lets an indicator calculator read from and write into a chart series by exposing that series as
 * a MutableSeries. Reads and writes go straight through to the ChartSeries. A line has one value
 * per point, so open, high, low, close and volume all return that value. Times given to addBar,
 * updateBar and indexAt become Date objects, so they are epoch milliseconds.
 */
package solleza.calculators;

import com.ib.support.indicator.MutableSeries;

import solleza.ChartDataUtils;

import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.MarketRecord;
import jclient.Quote;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

/**
 * Adapts between a Chart Series and the Mutable Series used by Indicator Package.
 */
public class LineAdapter implements MutableSeries, ValueSource, DontObfuscate {

    private transient ChartSeries chartSeries;
    private          String m_seriesName;


    /**
     * Leaves chartSeries and the name null; only getLastUpdate and lastTime allow for that,
     * returning 0.
     */
    private LineAdapter() {
    }

    public LineAdapter(final ChartSeries inSeries) {
        chartSeries = inSeries;
        // The name is taken once from the series key at construction.
        m_seriesName = inSeries.getKey();
    }

    @Override
    public long getLastUpdate() {
        return ((chartSeries == null) ? 0L : chartSeries.getLastUpdate());
    }

    @Override
    public long lastTime() {
        return ((chartSeries == null) ? 0L : chartSeries.lastTime());
    }

    @Override
    public MutableSeries named(final String name) {
        // The child's key becomes the new adapter's name, so if findChild returns null the
        // constructor fails with NullPointerException.
        return new LineAdapter(chartSeries.findChild(name));
    }

    @Override
    public String getLabel() {
        return m_seriesName;
    }

    @Override
    public String getName() {
        return m_seriesName;
    }

    @Override
    public int size() {
        return chartSeries.size();
    }

    @Override
    public double value(final int i) {
        return chartSeries.value(i);
    }

    @Override
    public long timeAt(final int i) {
        return chartSeries.timeAt(i);
    }

    @Override
    public boolean isRising(final int i) {
        return (i < size()) && (i >= 0);
    }

    @Override
    public double open(final int i) {
        return value(i);
    }

    @Override
    public double volume(final int i) {
        return value(i);
    }

    @Override
    public double high(final int i) {
        return value(i);
    }

    @Override
    public double low(final int i) {
        return value(i);
    }

    @Override
    public double close(final int i) {
        return value(i);
    }

    @Override
    public double vwap(final int index) {
        return chartSeries.getNumberAt(index).doubleValue();
    }

    @Override
    public double midpoint(final int index) {
        // A line has no midpoint, so this returns Double.MAX_VALUE, the value indexAt stores for
        // an entry without a value.
        return Double.MAX_VALUE;
    }

    @Override
    public int addBar(final boolean onHistory, final long time, final double value) {
        Date dateTime = new Date(time);
        // The flag from prepare is passed to insert as its last argument, so prepare must run
        // first with the same time and value.
        boolean itmNew = chartSeries.prepare(dateTime, value);
        int index = chartSeries.insert(onHistory, dateTime, value, itmNew);
        return index;
    }

    @Override
    public double rawValue(final int i) {
        return ChartDataUtils.toDouble(chartSeries.getValueAt(i));
    }

    @Override
    public void clear() {
        // clear and trim both call refresh, trim with a time bound, while truncate calls
        // truncateAt instead.
        chartSeries.refresh();
    }

    /**
     * Inserts an entry without a value for the given time and returns its index.
     */
    @Override
    public int indexAt(final long lastTime) {
        return chartSeries.insert(true, new Date(lastTime), Double.MAX_VALUE, false);
    }

    @Override
    public int updateBar(final boolean onHistory, final long time, final double value) {
        int itm = chartSeries.insert(onHistory, new Date(time), value);
        // Each insert is followed by marking the series non-empty, so the first update clears the
        // empty flag.
        if (chartSeries.isEmpty()) {
            chartSeries.setEmpty(false);
        }
        return itm;
    }

    @Override
    public void truncate(final long time) {
        chartSeries.truncateAt(time);
    }

    @Override
    public void trim(final long time) {
        chartSeries.refresh(time);
    }


    @Override
    public double valueOf(final MarketRecord record) {
        ChartUtils.warn("should not be called directly");
        return 0;
    }

    @Override
    public double valueOf(final Quote quote) {
        ChartUtils.warn("should not be called directly");
        return 0;
    }
}

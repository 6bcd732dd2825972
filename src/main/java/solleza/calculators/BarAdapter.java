/*
 * Presents a DataSource's bars through the indicator Series interface, so calculators can read
 * prices, times and sizes without knowing the chart types. The source type fixed at construction
 * decides which field value() returns, while named accessors such as close or high each read their
 * own field. Missing values come back as Double.MAX_VALUE from value() and as Long.MAX_VALUE from
 * timeAt. The adapter stores no bar data itself, and every read goes through to the current
 * DataSource.
 */
package solleza.calculators;

import com.ib.support.indicator.Series;

import solleza.ChartDataUtils;

import solleza.data.DataSource;

import solleza.freechartbridge.ChartSeries;

import jxmlable.DontObfuscate;

/**
 * An adapter that exposes a DataSource to calculators as a Series.
 */
public class BarAdapter implements Series, DontObfuscate {

    /**
     * These select the field value() returns: DEFAULT reads volume, MID the midpoint, LOW the low,
     * CLOSE and OPEN their own fields, and HIGH combines high, low and volume; any other number
     * makes value() return Double.MAX_VALUE.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_MID     = 1;
    public static final int SOURCE_LOW     = 2;
    public static final int SOURCE_HIGH    = 3;
    public static final int SOURCE_CLOSE   = 4;
    public static final int SOURCE_OPEN    = 5;


    private transient DataSource  dataSource;
    private transient ChartSeries chartSeries;
    private          int    m_sourceType;
    /**
     * Only the three-argument constructor sets this; the no-argument constructor and the setters
     * leave it null.
     */
    private          String m_seriesName;

    public void setChartSeries(final ChartSeries aSeries) {
        this.chartSeries = aSeries;
    }

    public void setDataSource(final DataSource aDataSrc) {
        this.dataSource = aDataSrc;
    }

    public String getSeriesName() {
        return m_seriesName;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public ChartSeries getChartSeries() {
        return chartSeries;
    }

    public int getSourceType() {
        return m_sourceType;
    }

    /**
     * Leaves the data source unset, so setDataSource must be called before value, size or the
     * other Series methods, because they all dereference it.
     */
    public BarAdapter() {
    }

    public BarAdapter(final DataSource aDataSrc, final ChartSeries aSeries, final int sourceType) {
        this.dataSource = aDataSrc;
        this.chartSeries = aSeries;
        m_sourceType = sourceType;
        // The name is read straight from the source, so a null DataSource fails here with
        // NullPointerException.
        m_seriesName = dataSource.getName();
    }

    @Override
    public double value(final int index) {
        // Each case returns Double.MAX_VALUE when its field at index is null, so a gap in the data
        // does not throw here.
        switch (m_sourceType) {
        case SOURCE_DEFAULT: {
            Number valObj = dataSource.getVolume(index);
            if (valObj == null) {
                return Double.MAX_VALUE;
            }
            return valObj.doubleValue();
        }
        case SOURCE_MID: {
            Number valObj = dataSource.getMidpoint(index);
            if (valObj == null) {
                return Double.MAX_VALUE;
            }
            return valObj.doubleValue();
        }
        case SOURCE_LOW: {
            Number valObj = dataSource.getLow(index);
            if (valObj == null) {
                return Double.MAX_VALUE;
            }
            return valObj.doubleValue();
        }
        case SOURCE_HIGH: { // average of three values
            Number high = dataSource.getHigh(index);
            Number low = dataSource.getLow(index);
            Number volume = dataSource.getVolume(index);
            // If any one of the three fields is missing, the whole result is Double.MAX_VALUE.
            if (high == null || low == null || volume == null) {
                return Double.MAX_VALUE;
            }
            return (high.doubleValue() + low.doubleValue() + volume.doubleValue()) / 3.0;
        }
        case SOURCE_CLOSE: {
            Number valObj = dataSource.getClose(index);
            if (valObj == null) {
                return Double.MAX_VALUE;
            }
            return valObj.doubleValue();
        }
        case SOURCE_OPEN: {
            Number valObj = dataSource.getOpen(index);
            if (valObj == null) {
                return Double.MAX_VALUE;
            }
            return valObj.doubleValue();
        }
        default:
            break;
        }
        return Double.MAX_VALUE;
    }

    @Override
    public long lastTime() {
        return dataSource.lastTime();
    }

    @Override
    public double close(final int i) {
        return ChartDataUtils.toDouble(dataSource.getClose(i));
    }

    @Override
    public long timeAt(final int index) {
        Number valObj = dataSource.getTime(index);
        if (valObj == null) {
            return Long.MAX_VALUE;
        }
        return valObj.longValue();
    }

    @Override
    public int size() {
        return dataSource.size();
    }

    @Override
    public boolean isRising(final int index) {
        // Only checks that index lies between 0 and size()-1; for size 5, index 4 gives true,
        // while 5 or -1 give false.
        return (index < size()) && (index >= 0);
    }

    @Override
    public double high(final int i) {
        return ChartDataUtils.toDouble(dataSource.getHigh(i));
    }

    @Override
    public double low(final int i) {
        return ChartDataUtils.toDouble(dataSource.getLow(i));
    }

    @Override
    public double open(final int i) {
        return ChartDataUtils.toDouble(dataSource.getOpen(i));
    }

    @Override
    public double volume(final int i) {
        return ChartDataUtils.toDouble(dataSource.getVolume(i));
    }

    @Override
    public double vwap(final int i) {
        return ChartDataUtils.toDouble(dataSource.getVwap(i));
    }

    @Override
    public double midpoint(final int i) {
        return ChartDataUtils.toDouble(dataSource.getMidpoint(i));
    }
}

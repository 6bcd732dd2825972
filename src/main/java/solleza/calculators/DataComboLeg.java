/*
 * Binds a combination leg to one DataSource for history and to one Updater, built from the record
 * and the chart settings, for live prices. barAt writes the updater's current open, high, low and
 * close into the history at a timestamp and returns that bar scaled by the leg's amount.
 * adjustedBarAt only reads a stored bar and scales it. start, stop and reset pass straight through
 * to the updater.
 */
package solleza.calculators;

import solleza.data.OhlcBar;
import solleza.data.ChartBar;
import solleza.data.DataSource;
import solleza.data.PriceBar;

import solleza.settings.ChartDataSettings;

import solleza.update.UpdateState;
import solleza.update.Updater;

import jclient.MarketRecord;

import jutils.ChartUtils;

/**
 * Wraps a single leg's single data source.
 */
public class DataComboLeg extends ComboLeg {

    private final Updater    updater;
    private final DataSource history;


    public DataComboLeg(final MarketRecord record, final int quantity, final int divisor, final double ratio, final char side, final DataSource source, final boolean adjustScale, final ChartDataSettings config) {
        super(record, quantity, divisor, ratio, side, adjustScale);
        history = source;
        updater = new Updater(record, Updater.configOf(config, record.getContract()));
    }

    @Override
    public OhlcBar barAt(final long seconds) {
        final UpdateState    state   = updater.getState();
        final double         open    = state.getOpen();
        final double         high    = state.getHigh();
        final double         low     = state.getLow();
        final double         close   = state.getClose();
        final ChartBar bar;
        int           itm;

        // All four live prices must be valid before the history is touched; if any is not, an
        // empty bar at the given time is returned and the history is left unchanged.
        if (ChartUtils.isValid(open)) {
            if (ChartUtils.isValid(high)) {
                if (ChartUtils.isValid(low)) {
                    if (ChartUtils.isValid(close)) {
                        itm = history.update(false, open, high, low, close, seconds, seconds, false, 1, true, false);
                        bar = history.getBar(itm);
                        return scaledBar(seconds,
                                bar.getOpen(),
                                bar.getHigh(),
                                bar.getLow(),
                                bar.getClose(),
                                true,
                                true, getAmount());
                    }
                }
            }
        }
        return PriceBar.empty(seconds);
    }

    @Override
    public void start() {
        updater.start();
    }

    @Override
    public void stop() {
        updater.stop();
    }

    @Override
    public void reset() {
        updater.reset();
    }

    @Override
    public OhlcBar adjustedBarAt(final long seconds) {
        final PriceBar bar = history.getBarAt(seconds);
        // An invalid bar is returned as stored, without scaling.
        if (bar.isValid() == false) {
            return bar;
        }
        return scaledBar(bar.getTime(), bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose(), bar.isFlat(), bar.isNew(), getAmount());
    }


    private OhlcBar scaledBar(final long seconds, final double open, final double high, final double low, final double close, final boolean subscribed, final boolean flat, final double scale) {
        // A negative scale reverses the order of prices, so the scaled low and high trade places
        // to keep high above low. With scale -2, low 10 and high 12 become -20 for the high and
        // -24 for the low.
        if (scale < 0) {
            return new PriceBar(seconds, scale * open, scale * low, scale * high, scale * close, subscribed, flat);
        }
        return new PriceBar(seconds, scale * open, scale * high, scale * low, scale * close, subscribed, flat);
    }
}

package feature.tape;

import java.util.ArrayList;
import java.util.List;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.RecordListener;
import jclient.record.TapeDataSource;

/**
 * The trades of the tape's contract: each update of its record whose volume grew is a trade of
 * the last price and size, at the time it came. A record of another contract starts the tape anew.
 */
class TapeDataProvider implements TapeDataSource, RecordListener {

    /** The trades kept at most; the oldest go first. */
    static final int MAX_TRADES = 1000;

    final TimeSalesTapeModel model;
    private final List<double[]> trades = new ArrayList<double[]>();
    private MarketRecord record;
    private double volume = Double.NaN;

    TapeDataProvider(TimeSalesTapeModel model) {
        this.model = model;
    }

    @Override
    public void recordsUpdated(RecordIds ids) {
        if (!(ids instanceof MarketRecord)) {
            return;
        }
        MarketRecord update = (MarketRecord) ids;
        synchronized (trades) {
            if (update != record) {
                record = update;
                trades.clear();
                volume = Double.NaN;
            }
            double now = update.getVolume();
            if (!Double.isNaN(now) && !Double.isNaN(volume) && now > volume && MarketRecord.isValid(update.getLast())) {
                trades.add(new double[] { System.currentTimeMillis(), update.getLast(), update.getLastSize() });
                if (trades.size() > MAX_TRADES) {
                    trades.remove(0);
                }
            }
            volume = now;
        }
        model.fireEvent(TapeEvent.Type.OBSERVING_STATUS);
    }

    public int getTradeCount() {
        synchronized (trades) {
            return trades.size();
        }
    }

    public long getTime(int index) {
        synchronized (trades) {
            return (long) trades.get(index)[0];
        }
    }

    public double getPrice(int index) {
        synchronized (trades) {
            return trades.get(index)[1];
        }
    }

    public double getSize(int index) {
        synchronized (trades) {
            return trades.get(index)[2];
        }
    }
}

package ia.pnlcurves;

import solleza.data.MarkerPrice;
import solleza.data.PriceSnapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.MarketRecord;
import jclient.MarketRecordListener;
import jclient.record.FieldInfo;

import obtator.trader.common.Disposable;

/**
 * Listens for price updates of a contract and passes a CLOSE price snapshot to the
 * {@link PnlCurvesModel}.
 *
 * @see PnlCurvesModel
 */
class ClosePriceUpdater extends MarketRecordListener implements Disposable {

    /**
     * Callbacks from this listener go to this model.
     */
    final PnlCurvesModel owner;
    /**
     * Set once by destroy() and read on each tick, so ticks after destroy are ignored.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    public ClosePriceUpdater( PnlCurvesModel owner, MarketRecord ctst) {
        super( ctst);
        this.owner = owner;
    }

    // --- CALLBACKS ---

    @Override
    public void onTick( double fld, FieldInfo custRefS) {
        if ( destroyed.get())
            return;

        // The tick's own field and value are not used. The CLOSE snapshot is built from the
        // record's full current data.
        PriceSnapshot s = MarkerPrice.CLOSE.snapshot( getRecord().getData(), owner.getMarketDataContext());
        PnlCurvesModel.applySnapshot( owner, s);
    }

    // --- DESTROYABLE ---

    @Override
    public void destroy() {
        destroyed.set( true);
    }

}

/*
 * Relays contract data and error callbacks to the owning model until destroy sets an atomic flag,
 * after which every callback is dropped. Only the fact that an error happened reaches the model;
 * the message text is not passed on.
 */
package ia.pnlcurves;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Article;

import trader.common.data.ContractDataListener;

import obtator.trader.common.Disposable;

/**
 * Forwards contract data and errors to the {@link PnlCurvesModel} until destroyed.
 *
 * @see PnlCurvesModel
 */
final class PnlCurveDataListener implements ContractDataListener, Disposable {

    final PnlCurvesModel owner;
    private final AtomicBoolean destroyed;

    PnlCurveDataListener( PnlCurvesModel owner) {
        this.owner = owner;
        destroyed = new AtomicBoolean();
    }

    @Override
    public void  onData( Article data)
    {
        if ( !destroyed.get())
            PnlCurvesModel.onContractData( owner, data);
    }

    @Override
    public void onError( String msg) {
        if ( !destroyed.get())
            PnlCurvesModel.onContractError( owner);
    }

    @Override
    public void destroy() {
        destroyed.set( true);
    }
}

package ia.pnlcurves;

/**
 * Unless its updater was destroyed, passes the updater's snapshot to the model and
 * fires a market data permissions event.
 */
class MarketDataPermissionTask implements Runnable {

    final MarketDataPermissionUpdater owner;

    MarketDataPermissionTask( MarketDataPermissionUpdater owner) {
        this.owner = owner;
    }

    /**
     * Skipped when the updater was destroyed before the task ran.
     */
    @Override
    public void  run()
    {
        if ( !MarketDataPermissionUpdater.getDestroyedFlag( owner).get()) {
            // The snapshot is applied before the event fires, so listeners see the new data.
            PnlCurvesModel.applySnapshot( owner.model, MarketDataPermissionUpdater.getSnapshot( owner));
            PnlCurvesModel.fireEvent( owner.model, PnlCurvesEvent.Type.MARKET_DATA_PERMISSIONS);
        }
    }

}

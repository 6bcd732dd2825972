package jclient;

/**
 * Marks the contract's current price on the chart of the marker action.
 */
class MarkCurrentPriceTask implements Runnable {
    final ChartMarkerAction owner;

    MarkCurrentPriceTask(ChartMarkerAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.markCurrentPrice();
    }
}

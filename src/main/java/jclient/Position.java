package jclient;

/**
 * Marks the contract's current price on the chart of the marker action.
 */
class Position implements Runnable {
    final ChartMarkerAction owner;

    Position(ChartMarkerAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.markCurrentPrice();
    }
}

/*
 * Runnable that fires DELAYED_MARKET_DATA_PERMISSIONS_RESET on the buttons' model, then makes the
 * tape model recompute its market data subscription.
 */
package feature.tape;

class TapeDelayedPermissionsResetTask implements Runnable {
    final TapeButtons buttons;

    TapeDelayedPermissionsResetTask(TapeButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void run() {
        buttons.model.fireEvent(TapeEvent.Type.DELAYED_MARKET_DATA_PERMISSIONS_RESET);
        TimeSalesTapeModel.refreshSubscription(buttons.model);
    }
}

/*
 * Runnable that updates the buttons' delayed market data permissions, then fires
 * DELAYED_MARKET_DATA_PERMISSIONS on their model.
 */
package feature.tape;

class TapeDelayedPermissionsInitTask implements Runnable {
    final TapeButtons buttons;

    TapeDelayedPermissionsInitTask(TapeButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void run() {
        TapeButtons.updateDelayedPermissions(buttons);
        buttons.model.fireEvent(TapeEvent.Type.DELAYED_MARKET_DATA_PERMISSIONS);
    }
}

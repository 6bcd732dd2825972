/*
 * Runnable that only fires DELAYED_MARKET_DATA_PERMISSIONS on the buttons' model, without updating
 * permissions first.
 */
package feature.tape;

class TapeDelayedPermissionsTask implements Runnable {
    final TapeButtons buttons;

    TapeDelayedPermissionsTask(TapeButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void run() {
        buttons.model.fireEvent(TapeEvent.Type.DELAYED_MARKET_DATA_PERMISSIONS);
    }
}

package feature.tape;

import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.MarketDataSubscription;

import jclient.AppContext;

import jutils.ChartUtils;

/** The market data buttons of a tape: its data is delayed while the session may not subscribe to live data. */
class TapeButtons extends MarketDataButtons {

    final TimeSalesTapeModel model;

    TapeButtons(TimeSalesTapeModel model, MarketDataSubscription subscription) {
        super(subscription);
        this.model = model;
        ChartUtils.runLater(new TapeDelayedPermissionsInitTask(this));
    }

    static void updateDelayedPermissions(TapeButtons buttons) {
        buttons.setDelayed(!AppContext.getInstance().getPermissions().canLaunchMdSubscription());
    }
}

package pelbetec.privatehk;

import java.awt.Component;
import java.util.function.Consumer;

import jclient.Article;
import jclient.SettingsHolder;

/**
 * Console probe of the hotkey action console: writes the liquid and trading hours of the stock
 * named on the parameters line, as its contract definition brought them (see LhStateListener).
 */
class ShowLiquidHoursAction extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    ShowLiquidHoursAction(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        requestStock(new Consumer<Article>() {
            public void accept(Article contract) {
                currentContext().getMarketData().getLiquidHours().request(contract, new LhStateListener(ShowLiquidHoursAction.this, contract));
            }
        });
    }
}

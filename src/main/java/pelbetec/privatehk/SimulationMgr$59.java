package pelbetec.privatehk;

import java.awt.Component;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.SettingsHolder;

import trader.common.data.ArticleCallback;

/**
 * Console probe of the hotkey action console: writes the liquid and trading hours of the stock
 * named on the parameters line, as its contract definition brought them (see LhStateListener).
 */
class SimulationMgr$59 extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    SimulationMgr$59(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        final String symbol = parameterLine().trim();
        if (symbol.length() == 0) {
            console().print("Enter a stock symbol into the parameters line");
            return;
        }
        new ArticleLookup().requestArticle(symbol, "STK", new ArticleCallback() {
            public void onArticle(Article contract) {
                currentContext().getMarketData().getLiquidHours().request(contract, new LhStateListener(SimulationMgr$59.this, contract));
            }

            public void onFailure(String reason) {
                console().print("No stock " + symbol + ": " + reason);
            }
        });
    }
}

package pelbetec.privatehk;

import java.awt.Component;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleLookup;
import jclient.SettingsHolder;

import trader.common.data.ArticleCallback;

/**
 * Data probe of the hotkey action console: asks the server for the dividend schedule of the stock
 * named on the parameters line; the schedule, or why there is none, goes to the application log
 * (see DividendsListener).
 */
class PrivateHotkeys$3 extends PrivateHotkeyAction {

    PrivateHotkeys$3(final String name) {
        super(name);
    }

    @Override
    public void perform(final SettingsHolder context, final Component focused) {
        final String symbol = parameterLine().trim();
        if (symbol.length() == 0) {
            console().print("Enter a stock symbol into the parameters line");
            return;
        }
        new ArticleLookup().requestArticle(symbol, "STK", new ArticleCallback() {
            public void onArticle(Article contract) {
                console().print("Dividends of " + contract.displayName() + " requested, see the log");
                AppContext.getInstance().getDividendService().requestSchedule(contract, new DividendsListener(PrivateHotkeys$3.this));
            }

            public void onFailure(String reason) {
                console().print("No stock " + symbol + ": " + reason);
            }
        });
    }
}

package pelbetec.privatehk;

import java.awt.Component;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.SettingsHolder;

import obtator.jutils.StatusLog;

import trader.common.data.ArticleCallback;

/**
 * Data probe of the hotkey action console: sets the real-time historical volatility of a stock,
 * or resets it. The parameters line is "symbol;value" or "symbol;reset"; HistVolumeInputHandler
 * does the work on the stock's market record.
 */
class SetHistoricalVolatilityAction extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    SetHistoricalVolatilityAction(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    /** The value part of the parameters line: what follows the first ';'. */
    String getInput() {
        String line = getParameter();
        int split = line.indexOf(';');
        return split < 0 ? "" : line.substring(split + 1).trim();
    }

    StatusLog getOutput() {
        return console();
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        String line = getParameter();
        final String symbol = (line.indexOf(';') < 0 ? line : line.substring(0, line.indexOf(';'))).trim();
        if (symbol.length() == 0) {
            console().print("Enter symbol;value or symbol;reset into the parameters line");
            return;
        }
        new ArticleLookup().requestArticle(symbol, "STK", new ArticleCallback() {
            public void onArticle(Article contract) {
                new HistVolumeInputHandler(SetHistoricalVolatilityAction.this).handle(contract);
            }

            public void onFailure(String reason) {
                console().print("No stock " + symbol + ": " + reason);
            }
        });
    }
}

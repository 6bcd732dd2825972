package pelbetec.privatehk;

import java.awt.Component;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.SettingsHolder;
import jclient.record.RecordListener;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;

/**
 * Data probe of the hotkey action console: subscribes to the market data of the stock named on the
 * parameters line and, at the first update that holds a trade, writes the contract and its last
 * trade tick (TickLogListener); then it unsubscribes.
 */
class SimulationMgr$68 extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    SimulationMgr$68(final ApplicationHub applicationHub, final String name) {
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
            public void onArticle(final Article contract) {
                final TickLogListener log = new TickLogListener(SimulationMgr$68.this);
                final MarketRecord record = contract.getMarketRecord();
                record.addListener(new RecordListener() {
                    public void onRecord(RecordIds ids) {
                        if (ChartUtils.isValid(record.getLast())) {
                            record.removeListener(this);
                            log.onArticle(contract);
                        }
                    }
                });
            }

            public void onFailure(String reason) {
                console().print("No stock " + symbol + ": " + reason);
            }
        });
    }
}

package pelbetec.privatehk;

import java.awt.Component;
import java.util.function.Consumer;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.SettingsHolder;
import jclient.record.RecordListener;

import jutils.ChartUtils;

/**
 * Data probe of the hotkey action console: subscribes to the market data of the stock named on the
 * parameters line and, at the first update that holds a trade, writes the contract and its last
 * trade tick (TickLogListener); then it unsubscribes.
 */
class LogLastTickAction extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    LogLastTickAction(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        requestStock(new Consumer<Article>() {
            public void accept(final Article contract) {
                final TickLogListener log = new TickLogListener(LogLastTickAction.this);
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
        });
    }
}

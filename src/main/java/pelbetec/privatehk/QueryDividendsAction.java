package pelbetec.privatehk;

import java.awt.Component;
import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Article;
import jclient.SettingsHolder;

/**
 * Data probe of the hotkey action console: asks the server for the dividend schedule of the stock
 * named on the parameters line; the schedule, or why there is none, goes to the application log
 * (see DividendsListener).
 */
class QueryDividendsAction extends PrivateHotkeyAction {

    QueryDividendsAction(final String name) {
        super(name);
    }

    @Override
    public void perform(final SettingsHolder context, final Component focused) {
        requestStock(new Consumer<Article>() {
            public void accept(Article contract) {
                console().print("Dividends of " + contract.displayName() + " requested, see the log");
                AppContext.getInstance().getDividendService().requestSchedule(contract, new DividendsListener(QueryDividendsAction.this));
            }
        });
    }
}

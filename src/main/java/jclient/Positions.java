package jclient;

import app.AccountPosition;
import app.PositionSet;
import java.util.HashMap;
import java.util.Map;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jfix.FixField;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import obtator.jutils.DumpSink;

/**
 * The positions as the server sends them (a message of type 6040=126): the account in 1, the
 * contract's fields (Articles.define), the quantity in 53, the average cost in 6 and the market
 * price in 44 (its market value in 6211). Each goes into the positions held at IB (PortfolioType.IB), one for each
 * account and contract; that of the session's account gives its contract its position. A closed position comes with
 * the quantity 0. Each also goes to the trade store, whose trades of the contract take it (TradeStore.addPosition).
 */
public class Positions {

    public final Handler FEED = new Handler() {
        public void handle(Message message) {
            Map<Integer, String> fields = new HashMap<>();
            for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
                FixField field = reader.next();
                fields.put(field.getTag(), field.getValue());
            }
            update(AppContext.getInstance().getArticles().define(message.getBody()), fields);
        }
    };

    void update(Article article, Map<Integer, String> fields) {
        if (article == null || fields.get(1) == null) {
            return;
        }
        PositionSet held = PortfolioType.IB.portfolio();
        AccountPosition position = held.getPosition(fields.get(1), article.getConid());
        if (position == null) {
            position = new AccountPosition(new AccountSpec(fields.get(1)), article.getConid());
        }
        double quantity = number(fields.get(53));
        position.setContract(article);
        position.setCurrency(article.getCurrency());
        position.setQuantity(quantity);
        position.setAvgCost(number(fields.get(6)));
        position.setMarkPrice(number(fields.get(44)));
        if (isSessionAccount(fields.get(1))) {
            article.setPosition(quantity);
            article.setCurrentValue(number(fields.get(6211)));
        }
        held.putPosition(position);
        AppContext.getInstance().getTradeStore().addPosition(new AccountSpec(fields.get(1)), article, quantity, number(fields.get(6)));
    }

    /** Whether the account is the session's, whose position in a contract the contract shows (none named yet: any). */
    private static boolean isSessionAccount(String account) {
        String own = AppContext.getInstance().getTradingSession().getDefaultAccountId();
        return own == null || own.equals(account);
    }

    private static double number(String text) {
        return text == null ? Double.MAX_VALUE : Double.parseDouble(text.trim());
    }

    /** Writes the state of the positions to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Positions");
        }
    }
}

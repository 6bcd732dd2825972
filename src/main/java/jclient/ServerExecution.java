package jclient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import jalrotor.def.AccountSpec;
import jalrotor.trades.AccountTrades;
import jattrib.attribs.slb.SLBOrderTypeEnum;
import jfix.FixField;
import jfix.Handler;
import jfix.Message;
import jfix.MessageReader;
import jfix.SecType;
import talrenex.Commission;
import talrenex.ExecDetail;
import talrenex.TradeKey;

/**
 * An execution as the server reports it (a message of type 6040=123): its id in 17, the order's
 * id in 6556, the account in 1, the contract's fields (Articles.define), the side in 54, the
 * quantity in 32, the price in 31, the commission in 12 and the time in 60 (yyyyMMdd-HH:mm:ss in UTC).
 * The P&L the fill realized is in 6213, the tag of a position's realized P&L (none: not known).
 * A stock's execution names its loan position in 6591; a stock loan report has its kind in 6590.
 * The feed registers each execution in the client's trade registry, which the trades views read,
 * and tells the order's status observers.
 */
public class ServerExecution extends ExecDetail {

    public static final Handler FEED = new Handler() {
        public void handle(Message message) {
            ServerExecution execution = new ServerExecution(message);
            // A stock loan report (a rerate, its status, a carrying cost) is no trade: it goes to the account trades alone.
            if (execution.getExecType() != SLBOrderTypeEnum.NONE) {
                AccountTrades.getInstance().add(execution);
                return;
            }
            AppContext.getInstance().getTradeRegistry().register(execution.getTradeKey(), execution);
        }
    };

    public ServerExecution(Message message) {
        super(message);
        Map<Integer, String> fields = new HashMap<>();
        for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
            FixField field = reader.next();
            fields.put(field.getTag(), field.getValue());
        }
        Article article = AppContext.getInstance().getArticles().define(message.getBody());
        execId = fields.get(17);
        execKey = fields.get(6556);
        accountCode = fields.get(1);
        account = accountCode == null ? null : new AccountSpec(accountCode);
        if (article != null) {
            conid = article.getConid();
            symbol = article.getSymbol();
            currency = article.getCurrency();
            exchange = article.getExchange();
            expiry = article.getExpiry();
            secType = article.getSecType() == null ? SecType.NONE : article.getSecType();
            description = article.getDescription();
            // An option's strike and expiry, as the position formatter splits them.
            compositeSymbol = article.getRight() == 'C' || article.getRight() == 'P' ? MarketRecord.format(article.getStrike()) + "-" + expiry : "";
        }
        side = fields.get(54) == null ? ' ' : fields.get(54).charAt(0);
        size = number(fields.get(32));
        avgPrice = number(fields.get(31));
        lastPrice = avgPrice;
        commission = fields.get(12) == null ? Commission.NONE : new Commission(number(fields.get(12)), currency);
        realizedPnl = number(fields.get(6213));
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = fields.get(60) == null ? System.currentTimeMillis() : utc.parse(fields.get(60)).getTime();
        } catch (ParseException e) {
            time = System.currentTimeMillis();
        }
        completed = true;
        tradeKey = new TradeKey(execId, 0);
        // The stock loan fields: the report's kind (6590, an SLBOrderTypeEnum name) and the loan position (6591).
        if (fields.get(6590) != null) {
            execType = SLBOrderTypeEnum.valueOf(fields.get(6590));
        }
        slbPositionId = fields.get(6591);
    }

    private static double number(String text) {
        return text == null ? Double.MAX_VALUE : Double.parseDouble(text.trim());
    }
}

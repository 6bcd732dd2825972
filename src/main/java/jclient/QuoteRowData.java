package jclient;

import app.AccountPosition;
import java.util.function.DoubleSupplier;
import jalrotor.PortfolioType;

/**
 * What a quote row knows of its contract beside the contract itself: its position in the
 * portfolio and its quote, the last trade's price and size as the feed brought them.
 */
public final class QuoteRowData {

    private QuoteRowData() {
    }

    /** A number of the row; not set while the portfolio or the feed has not brought it. */
    public static class Value {
        private final double value;

        Value(double value) {
            this.value = value;
        }

        public boolean isSet() {
            return AccountPosition.isSet(value);
        }

        public double asDouble() {
            return value;
        }

        public int getQuantity() {
            return AccountPosition.toInt(value);
        }
    }

    /** A field of the quote, read when it is asked for. */
    public static class Field {
        private final DoubleSupplier source;

        Field(DoubleSupplier source) {
            this.source = source;
        }

        public Value getCurrent() {
            return new Value(source.getAsDouble());
        }
    }

    /** The quote of a record: the last price and the last size. */
    public static class Quote {
        private final MarketRecord record;

        Quote(MarketRecord record) {
            this.record = record;
        }

        public Field getPriceField() {
            return new Field(record::getLastPrice);
        }

        public Field getSizeField() {
            return new Field(record::getLastSize);
        }
    }

    /** The contract's position held at the broker (PortfolioType.IB) in the session's account, as the server's positions gave it. */
    public static class PortfolioData {
        private final int conid;

        PortfolioData(int conid) {
            this.conid = conid;
        }

        public Value getPosition() {
            AccountPosition position = PortfolioType.IB.portfolio().getPosition(AppContext.getInstance().getTradingSession().getDefaultAccountId(), conid);
            return new Value(position == null ? Double.MAX_VALUE : position.getQuantity());
        }
    }
}

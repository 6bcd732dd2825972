/*
 * A trade of a size at a price between a contract key and a counter key, carrying currency,
 * commission, a real price and optional limit, cost and market data. Its value is size times
 * price, or Double.MAX_VALUE when the price is not valid, and Double.MAX_VALUE also marks the
 * other optional numbers as unset. Trades can be split into two sliced parts with proportional
 * commission, copied with a new size and price, and ordered by time.
 */
package talrenex;

import app.AccountPosition;
import talrenex.calc.OpeningPosition;
import jutils.ChartUtils;

public class Trade implements Comparable<Trade>, Cloneable {
    private final TradeKey contract;
    private final TradeKey counterContract;
    private final long createTime;
    /**
     * Only the full constructor sets this; the shorter one passes false.
     */
    private final boolean slbReturn;
    private double size;
    private double price;
    /**
     * Derived from size and price and recomputed whenever either changes, through update or
     * copyWith; never set on its own.
     */
    private double value;
    private long time;
    private String currency = "";
    private Commission commission = Commission.NONE;
    /**
     * Starts at Double.MAX_VALUE, which toString prints as a blank.
     */
    private double realPrice = 1.7976931348623157E308d;
    private boolean sliced;
    private double limit = Double.MAX_VALUE;
    private OpeningPosition.Remarks remarks = OpeningPosition.Remarks.NONE;
    private double avgCost = Double.MAX_VALUE;
    private double marketValue = Double.MAX_VALUE;

    public long getCreateTime() {
        return this.createTime;
    }

    public TradeKey getContract() {
        return this.contract;
    }

    public TradeKey getCounterContract() {
        return this.counterContract;
    }

    public int getIntSize() {
        // The int conversion is what split() works on, so a fractional size is handled by
        // AccountPosition.toInt.
        return AccountPosition.toInt(this.size);
    }

    public double getSize() {
        return this.size;
    }

    public double getPrice() {
        return this.price;
    }

    public double getValue() {
        return this.value;
    }

    public long getTime() {
        return this.time;
    }

    public String getCurrency() {
        return this.currency;
    }

    public boolean isSliced() {
        return this.sliced;
    }

    public Commission getCommission() {
        return this.commission;
    }

    public double getLimit() {
        return this.limit;
    }

    public double getRealPrice() {
        return this.realPrice;
    }

    public boolean isSLBReturn() {
        return this.slbReturn;
    }

    public OpeningPosition.Remarks getRemarks() {
        return this.remarks;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setSliced(boolean sliced) {
        this.sliced = sliced;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setRemarks(OpeningPosition.Remarks remarks) {
        this.remarks = remarks;
    }

    /** The id of the execution the trade was made from: the execution key of its trade key. */
    public String getExecId() {
        return this.contract != null ? this.contract.getExecKey() : "";
    }

    /** The average cost that the trade carries; Double.MAX_VALUE when it carries none. */
    public double getAvgCost() {
        return this.avgCost;
    }

    /** The market value of the position that the trade stands for. */
    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getCommissionAmount() {
        // The commission gives its amount in the trade's currency.
        return this.commission.amountIn(this.currency);
    }

    public Trade(TradeKey contract, TradeKey counterContract, long createTime, double size, double price, String currency, Commission commission, double realPrice) {
        // Time defaults to 0, and the trade is not an SLB return.
        this(contract, counterContract, createTime, size, price, currency, commission, realPrice, 0, false);
    }

    public Trade(TradeKey contract, TradeKey counterContract, long createTime, double size, double price, String currency, Commission commission, double realPrice, long time, boolean slbReturn) {
        this.createTime = createTime;
        this.contract = contract;
        this.counterContract = counterContract;
        this.slbReturn = slbReturn;
        // Keys and create time are final; the rest is set through update, the same path copyFrom
        // uses.
        update(size, price, currency, commission, realPrice, time);
    }

    private double scaledValue(double factor) {
        try {
            // Value 50 with factor 2 gives 100; an invalid value yields Double.MAX_VALUE.
            return ChartUtils.isValid(getValue()) ? getValue() * factor : Double.MAX_VALUE;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public double totalCostFor(double value) {
        try {
            if (ChartUtils.isValid(getValue())) {
                // The argument is a scale factor on the trade value: size 10 at price 5 with
                // factor 2 costs 100 plus the commission amount.
                return scaledValue(value) + getCommissionAmount();
            }
            return Double.MAX_VALUE;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    private void update(double size, double price, String currency, Commission commission, double realPrice, long time) {
        try {
            this.size = size;
            this.price = price;
            this.value = ChartUtils.isValid(this.price) ? this.size * this.price : Double.MAX_VALUE;
            this.currency = currency;
            this.time = time;
            this.commission = commission;
            this.realPrice = realPrice;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public void copyFrom(Trade tr) {
        // Copies only size, price, currency, commission, real price and time; keys, limit,
        // remarks, slicing, average cost and market value are kept.
        update(tr.getSize(), tr.getPrice(), tr.getCurrency(), tr.getCommission(), tr.getRealPrice(), tr.getTime());
    }

    public boolean differsFrom(Trade trade) {
        try {
            // Compares only size and price, each within 1e-9; a different currency or commission
            // still counts as no difference.
            if (ChartUtils.almostEqual(this.size, trade.getSize(), 1.0E-9d) && ChartUtils.almostEqual(this.price, trade.getPrice(), 1.0E-9d)) {
                return false;
            }
            return true;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public static boolean sameSign(double s1, double s2) {
        try {
            // Zero counts as either sign: (-3, 2) gives -1 and false, while (0, 5) gives 0 and
            // true.
            return Math.signum(s1) * Math.signum(s2) >= 0.0d;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public Trade[] split(int sizeOfFirst) {
        try {
            // The first part must share this trade's sign and be no larger in magnitude: size 10
            // with sizeOfFirst 4 passes, while -4 or 12 throws.
            if (sameSign((double) getIntSize(), (double) sizeOfFirst) && Math.abs(getIntSize()) >= Math.abs(sizeOfFirst)) {
                int otherSize = getIntSize() - sizeOfFirst;
                // Commission is split by the first part's share, so 4 out of 10 gives a ratio of
                // 0.4.
                Commission[] splitCommissions = this.commission.split(((double) sizeOfFirst) / ((double) getIntSize()));
                Trade t1 = new Trade(getContract(), getCounterContract(), getCreateTime(), (double) sizeOfFirst, getPrice(), getCurrency(), splitCommissions[0], getRealPrice());
                t1.setSliced(true);
                // The remainder part (6 in the example) gets real price 0.0. Both parts use the
                // short constructor, so their time is 0 and their limit and remarks are defaults.
                Trade t2 = new Trade(getContract(), getCounterContract(), getCreateTime(), (double) otherSize, getPrice(), getCurrency(), splitCommissions[1], 0.0d);
                t2.setSliced(true);
                return new Trade[]{t1, t2};
            }
            throw new IllegalArgumentException("Illegal arguments to splitTrade() method: size of this=" + getIntSize() + ", sizeOfFirst=" + sizeOfFirst);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    Trade copyWith(double newSize, double newPrice) {
        // Object.clone copies shallowly, so the copy shares commission, remarks and keys; only
        // size, price and the derived value are replaced.
        Trade copy = clone();
        try {
            copy.size = newSize;
            copy.price = newPrice;
            copy.value = ChartUtils.isValid(copy.price) ? copy.size * copy.price : Double.MAX_VALUE;
            return copy;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public Trade clone() {
        try {
            // The class implements Cloneable, so the exception branch is not reached.
            return (Trade) super.clone();
        } catch (CloneNotSupportedException e) {
            ChartUtils.logError("Error", e);
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            StringBuilder append = new StringBuilder().append("size=").append(this.size).append("  price=").append(this.price).append("  cur=").append(this.currency).append("  comm=").append(this.commission).append("  real=");
            // An unset real price is shown as a blank.
            Object valueOf = this.realPrice != Double.MAX_VALUE ? Double.valueOf(this.realPrice) : " ";
            return append.append(valueOf).append("  isSLBReturn=").append(this.slbReturn).append("  time=").append(this.time).toString();
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public int compareTo(Trade other) {
        // Orders trades by time alone, ascending, so equal times compare as 0 whatever their size
        // or price; when Globals.altFlow is set, the first comparison is returned directly.
        boolean z = Globals.altFlow;
        long otherTime = other.time;
        try {
            int i;
            if (this.time > otherTime) {
                i = 1;
            } else if (this.time == otherTime) {
                i = 0;
            } else {
                i = -1;
            }
            if (z) {
                return i;
            }
            if (i > 0) {
                return 1;
            }
            if (this.time > otherTime) {
                i = 1;
            } else if (this.time == otherTime) {
                i = 0;
            } else {
                i = -1;
            }
            return i < 0 ? -1 : 0;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}

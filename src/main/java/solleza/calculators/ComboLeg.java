/*
 * Holds one leg of a combination: its market record, side, quantity, ratio and divisor, plus a
 * signed amount derived from them. Contract facts such as symbol, exchange and lot size are read
 * from the record on each call, not stored. Subclasses supply the bar lookups and the start and
 * stop behaviour. The amount computed at construction can later be replaced through setAmount.
 */
package solleza.calculators;

import solleza.data.OhlcBar;

import java.util.logging.Level;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.ContractRecord;

import jfix.SecType;

import jutils.ChartLogWriter.DebugArea;

public abstract class ComboLeg implements ComboLegInfo {

    private final char   side;
    private       MarketRecord contract;
    private final int    quantity;
    private final double ratio;
    private final int    divisor;
    private       double amount;


    @Override
    public final int getQuantity() {
        return quantity;
    }

    @Override
    public final double getRatio() {
        return ratio;
    }

    @Override
    public final int getDivisor() {
        return divisor;
    }

    @Override
    public final double getAmount() {
        return amount;
    }


    @Override
    public int getContractId() {
        return contract.getContract().getConid();
    }

    @Override
    public String getSymbol() {
        return contract.getContract().getSymbol();
    }

    @Override
    public char getSide() {
        return side;
    }

    @Override
    public SecType getSecType() {
        return this.contract.getContract().getSecType();
    }

    @Override
    public String getExchange() {
        return this.contract.getContract().getExchange();
    }

    @Override
    public boolean isActive() {
        return contract.getContract().isActive();
    }

    @Override
    public int getLotSize() {
        return contract.getContract().getLotSize();
    }

    @Override
    public final MarketRecord getRecord() {
        return contract;
    }

    protected final ContractRecord getRecordDetails() {
        return contract.getContract().getRecordDetails();
    }


    public ComboLeg(final MarketRecord record, final int quantity, final int divisor, final double ratio, final char side, final boolean adjustScale) {

        final double multiplier;

        this.contract = record;
        // Without scale adjustment the contract multiplier is ignored, and each unit counts as 1.
        if (adjustScale == false) {
            multiplier = 1.0;
        } else {
            multiplier = (contract.getContract().getMultiplier());
        }

        this.divisor = (divisor);
        this.quantity = (quantity);
        this.ratio = (ratio);
        this.side = side;

        // The multiplier is rounded to a whole number first. For example, quantity 2, ratio 1.0,
        // multiplier 100.4 and divisor 1 give 2 * 1.0 * 100 / 1 = 200.0. The division is done in
        // double because ratio is a double.
        final double counted = (this.quantity * this.ratio * (int) (Math.round(multiplier)) / this.divisor);
        // Side '1' keeps the amount positive and any other side character negates it, so the same
        // inputs with side '2' give -200.0.
        amount = ((this.side == '1') ? counted : -counted);

        jutils.ChartLogger.log(DebugArea.DATA, Level.FINER, "Created combo leg",
                Article.describe(contract.getContract()),
                contract.getContract().getMultiplier(),
                adjustScale,
                (this.quantity + " * " + multiplier + " / " + this.divisor + " = " + amount));
    }


    @Override
    public void setAmount(final double scale) {
        // Replaces the amount derived in the constructor outright; nothing recomputes it from
        // quantity or ratio afterwards.
        amount = scale;
    }

    @Override
    public abstract OhlcBar barAt(long timeStamp);

    @Override
    public abstract OhlcBar adjustedBarAt(long timeStamp);

    @Override
    public abstract void start();

    @Override
    public abstract void stop();
}

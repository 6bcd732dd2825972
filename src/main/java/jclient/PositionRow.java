package jclient;

import jalrotor.def.AccountSpec;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class PositionRow extends BaseQuoteRow {
    private final List<Object> applyStyleRequests = new ArrayList<>();
    private AccountSpec account;
    private double positionValue = Double.MAX_VALUE;
    private Object rowKey;
    private Object source;
    private static double totalValue;
    private boolean partial;
    private boolean shown;

    /** The row of the account's position that the source holds (the position's trades, say). */
    public PositionRow(AccountSpec account, Object source) {
        this.account = account;
        this.source = source;
        this.rowKey = source;
    }

    public void applyStyle(Component component) {
        applyStyleRequests.add(component);
    }

    public AccountSpec getAccount() {
        return account;
    }

    public double getPositionValue() {
        return positionValue;
    }

    public Object getRowKey() {
        return rowKey;
    }

    public Object getSource() {
        return source;
    }

    public static double getTotalValue() {
        return totalValue;
    }

    public boolean isPartial() {
        return partial;
    }

    /** Marks the row as shown in its window, or not. */
    public void setShown(boolean shown) {
        this.shown = shown;
    }
}

package jclient;

import jalrotor.def.AccountSpec;
import java.awt.Component;

public class PositionRow extends BaseQuoteRow {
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

    /** A partial position, whose figures may be incomplete, shows in the tag color. */
    public void applyStyle(Component component) {
        if (partial) {
            component.setForeground(jutils.UiColors.TAG_FOREGROUND);
        }
    }

    public AccountSpec getAccount() {
        return account;
    }

    /** The account of the position. */
    @Override
    public AccountSpec getAccountSpec() {
        return account != null ? account : super.getAccountSpec();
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

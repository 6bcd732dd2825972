package jclient;

import jfix.SecType;

/**
 * What the kind of a contract allows: a tradable kind is quoted with a bid and an ask.
 */
public class Category {
    private final boolean supportsBidAsk;

    public Category(SecType type) {
        this.supportsBidAsk = type != null && type.isOrderable();
    }

    public boolean supportsBidAsk() {
        return supportsBidAsk;
    }
}

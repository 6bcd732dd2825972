package jclient;

public class Category {
    private boolean supportsBidAsk;

    public boolean supportsBidAsk() {
        return supportsBidAsk;
    }
}

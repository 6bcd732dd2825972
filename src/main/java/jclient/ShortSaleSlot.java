package jclient;

public class ShortSaleSlot {
    private int available;
    private int result;
    private int requested;
    private int reserved;

    public int getAvailable() {
        return available;
    }

    public int getResult() {
        return result;
    }

    public void setRequested(int lastIndex) {
        this.requested = lastIndex;
    }

    public void setReserved(int available) {
        this.reserved = available;
    }
}

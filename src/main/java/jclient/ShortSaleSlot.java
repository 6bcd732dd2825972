package jclient;

/**
 * The short sale shares of an order: how many are available, how many the order asks for, and
 * how many are reserved for it.
 */
public class ShortSaleSlot {
    private int available;
    private int requested;
    private int reserved;

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /** The shares the slot secured for the order: its reservation. */
    public int getResult() {
        return reserved;
    }

    public int getRequested() {
        return requested;
    }

    public void setRequested(int requested) {
        this.requested = requested;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}

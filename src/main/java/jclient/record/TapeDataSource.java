package jclient.record;

/** The trades of a time and sales tape, oldest first: when, at what price and of what size. */
public interface TapeDataSource {

    int getTradeCount();

    long getTime(int index);

    double getPrice(int index);

    double getSize(int index);
}

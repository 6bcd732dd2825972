package jutils;

/** A price with a size, as a price entry returns them; NONE when nothing was entered. */
public class PriceSize {
    public static final PriceSize NONE = new PriceSize(Double.NaN, 0);

    private final double price;
    private final int size;

    public PriceSize(double price, int size) {
        this.price = price;
        this.size = size;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return size + "@" + price;
    }
}

package feature.market;

/** The size rules of a contract: sizes are whole units within the int range. */
public class SizeFormat {

    /** Drops the floating noise below a ten-thousandth of a unit. */
    public double normalize(double size) {
        return Double.isNaN(size) || Double.isInfinite(size) ? size : Math.round(size * 10000d) / 10000d;
    }

    public boolean isValid(double size) {
        return !Double.isNaN(size) && !Double.isInfinite(size);
    }

    /** A size that an order can carry: no more than the int range holds. */
    public boolean isAllowed(double size) {
        return isValid(size) && Math.abs(size) <= Integer.MAX_VALUE;
    }
}

/*
 * Holds the session's default exchange, hands out one lazily made Features object, and rounds
 * prices half up to a number of decimals.
 */
package trader.cm;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TraderSettings {
    private String defaultExchange;
    private Features features;

    public String getDefaultExchange() {
        return defaultExchange;
    }

    public Features getFeatures() {
        // Built on first request and then kept, so later calls return the same Features object.
        if (features == null) {
            features = new Features();
        }
        return features;
    }

    /** The price rounded half up to the given number of decimals. */
    public double roundToPrecision(double price, int precision) {
        // Negative precision, NaN and the infinities come back unchanged, since BigDecimal cannot
        // hold NaN or infinity.
        if (precision < 0 || Double.isNaN(price) || Double.isInfinite(price)) {
            return price;
        }
        // valueOf goes through the double's shortest decimal text, so 2.345 at precision 2 gives
        // 2.35 rather than rounding the binary value just below it.
        return BigDecimal.valueOf(price).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }
}

package feature.spreadscanner;

/**
 * A window that scans spreads and sends them on as series.
 */
public interface SpreadScanner {

    /** A source that is no scanner: its series are not loaded as combos. */
    SpreadScanner NONE = new SpreadScanner() {
        public boolean acceptSpreadCombo() {
            return false;
        }
    };

    /** Whether a spread builder loads the combo of the scanner's series. */
    boolean acceptSpreadCombo();
}

package feature.spreadscanner;

/**
 * A spread that a scan found.
 */
public interface SpreadScannerItem {
}

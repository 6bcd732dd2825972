package feature.spreadscanner;

/**
 * The direction of the price move a spread scan looks at: a rise, a drop, or a range either way.
 */
public enum SpreadScannerContent$MoveDirection {
	rise, drop, range
}

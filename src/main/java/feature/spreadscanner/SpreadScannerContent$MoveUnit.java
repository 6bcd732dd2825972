package feature.spreadscanner;

/**
 * The unit a spread scan's move is given in: a percentage of the price, or an amount.
 */
public enum SpreadScannerContent$MoveUnit {
	PCT, AMOUNT
}

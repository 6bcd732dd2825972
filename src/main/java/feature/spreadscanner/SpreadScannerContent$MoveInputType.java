package feature.spreadscanner;

/**
 * What a spread scan's move is a move of: the price of the underlying, or its volatility.
 */
public enum SpreadScannerContent$MoveInputType {
	price, volatility
}

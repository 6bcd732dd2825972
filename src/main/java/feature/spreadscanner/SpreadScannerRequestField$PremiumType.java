package feature.spreadscanner;

/**
 * Whether the spreads a scan looks for are paid for (debit) or pay (credit).
 */
public enum SpreadScannerRequestField$PremiumType {
	DEBIT, CREDIT
}

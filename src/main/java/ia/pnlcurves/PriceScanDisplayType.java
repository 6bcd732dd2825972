package ia.pnlcurves;

import calvarel.ia.PriceScanIf;

/**
 * What the P&L curves show over the underlying's price: the value or one of the greeks.
 */
enum PriceScanDisplayType {
	VALUE("Value", PriceScanIf.PriceScanType.PS_TYPE_PS),
	DELTA("Delta", PriceScanIf.PriceScanType.PS_TYPE_DELTA),
	GAMMA("Gamma", PriceScanIf.PriceScanType.PS_TYPE_GAMMA),
	VEGA("Vega", PriceScanIf.PriceScanType.PS_TYPE_VEGA),
	THETA("Theta", PriceScanIf.PriceScanType.PS_TYPE_THETA);

	private final String label;
	private final PriceScanIf.PriceScanType type;

	private PriceScanDisplayType(String label, PriceScanIf.PriceScanType type) {
		this.label = label;
		this.type = type;
	}

	/** The scan type that holds the values shown. */
	PriceScanIf.PriceScanType type() {
		return type;
	}

	@Override
	public String toString() {
		return label;
	}
}

package ia.pnlcurves;

import java.awt.geom.Rectangle2D;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The results of no scan, shared: they take no price set and keep the default bounds.
 */
final class EmptyPriceScanResults extends PriceScanResults {

	@Override
	public TpsHolder.ProcessResult processPriceSet(TheoreticalPriceSet prices) {
		return TpsHolder.ProcessResult.FAILURE;
	}

	@Override
	public void setBounds(Rectangle2D rect) {
	}

	@Override
	public void setBounds(double x, double y, double w, double h) {
	}
}

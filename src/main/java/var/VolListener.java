/*
 * Forwards each volatility value to onVolumeUpdate and reports any error as the value -1.0, so
 * subclasses handle both through one hook.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ValueListener;

import jutils.ChartUtils;

public abstract class VolListener
	implements           ValueListener<ContractID, Double> {

	@Override
	public void onValue(final ContractID conid, final Double val) {
		if (TheoreticalPriceCache.flag != 0) {
			return;
		}
		// A null id or value is logged as an error rather than forwarded.
		if ((conid != null) && (val != null)) {
			onVolumeUpdate(conid, val);
		} else {
			ChartUtils.err("Null PscanVol " + conid + " " + val);
		}
	}

	@Override
	public void onError(final ContractID conid, final String errMsg) {
		onVolumeUpdate(conid, -1.0);
	}

	public abstract void onVolumeUpdate(final ContractID conid, final Double vols);
}

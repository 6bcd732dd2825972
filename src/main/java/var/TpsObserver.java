/*
 * Feeds transporter replies into its owning TheoreticalPriceCache. Ready price sets are copied and
 * dispatched as a TpsReadyTask, so storing runs on the cache's Dispatcher rather than in the
 * callback. Rejections mark the key, and the id it was requested under, with invalid price sets
 * and publish them at once. Replies from the DYNAMIC server type are ignored.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jutils.ChartUtils;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

class TpsObserver implements PscanTransporterObserverITF {
	
	final TheoreticalPriceCache owner;
	
	TpsObserver(TheoreticalPriceCache owner) { this.owner = owner; }
	
	@Override
	public void onTPSRejected(
		PscanTransporterITF.PscanServerType pscanServerType,
		String msg, 
		ContractID key, String error) {
		int flag = TheoreticalPriceCache.flag;
		if (pscanServerType == PscanTransporterITF.PscanServerType.DYNAMIC) {
			return;
		}
		String message = "_C";
		if (flag == 0) {
			// With the flag zero, only rejections tagged "_C" are handled; others return without
			// logging.
			if (!message.equals(msg)) {
				return;
			}
			message = "IA: WARN! TPS %s rejected for %s";
		}
		ChartUtils.log(message, new Object[]{key, error});
		TheoreticalPriceSet tps = TheoreticalPriceSet.INVALID_TPS(key);
		TheoreticalPriceCache.priceSetsOf(owner).put(key, tps);
		owner.publishValue(key, tps);
		ContractID under = TheoreticalPriceCache.underlyingIdOf(owner, key);
		// When the key has no mapped requested id, getUnderlyingId returns the key itself and the
		// second invalid set is skipped.
		if (flag == 0)
			if (ChartUtils.equal(under, key)) {
				return;
			}
		tps   = TheoreticalPriceSet.INVALID_TPS(under);
		TheoreticalPriceCache.priceSetsOf(owner).put(under, tps);
		owner.publishValue(under, tps);
	}

	@Override
	public void onTPSReady(
		PscanTransporterITF.PscanServerType pscanServerType,
		String msg, 
		List<TheoreticalPriceSet> tpss) {
		if (pscanServerType == PscanTransporterITF.PscanServerType.DYNAMIC) {
			return;
		}
		// Copied so the queued task owns its own list.
		final ArrayList<TheoreticalPriceSet> vals = new ArrayList<TheoreticalPriceSet>(tpss);
		final TpsReadyTask                 tsk  = new TpsReadyTask(this, vals);
		TheoreticalPriceCache.contextOf(owner).dispatch(tsk);
	}


	@Override
	public void onClosingVolReady(
		PscanTransporterITF.PscanServerType pscanServerType, 
		Map<ContractID, Double> vols) {
	}

}

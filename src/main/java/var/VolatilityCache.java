/*
 * ValueCache of closing volatilities keyed by ContractID that observes the transporter itself.
 * processRequest sends the requested ids as one CLS closing-volatility request; onClosingVolReady
 * publishes the returned map to listeners and then stores it so lookUp serves later reads.
 * Price-set callbacks are ignored, and purgeUnused drops stored values no longer requested.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ValueCache;
import ia.jalvatra.TransporterLocator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/**
 * Hybrid pub/sub + request/response cache for PSCAN closing volatility data.
 *
 * <p>Provides synchronous {@code lookupVolume()} alongside the async
 * {@code requestVolume()}/{@code onVolumeUpdate()} subscription mechanism.</p>
 *
 */
public class           VolatilityCache
	extends            ValueCache<ContractID, Double>
	implements         PscanTransporterObserverITF
{
	private static final String                             managerName  = "PSVOLMGR";
	/**
	 * Synchronized since transporter callbacks write while lookups read; being a Hashtable, it
	 * rejects null keys and values.
	 */
	private final        Map<ContractID, Double>            volumes      = Collections.synchronizedMap(new Hashtable<ContractID, Double>());
	/**
	 * Stays null until getTransporter first runs.
	 */
	private              PscanTransporterITF                transporter  = null;


	public VolatilityCache() {
		super();
		// Same retry and update settings as TheoreticalPriceCache.
		setRetryInterval(50L);
		setRetryCount(100);
		setRemainingUpdateInterval(5000L);
	}

	public void requestVolume(ContractID conid, final VolListener listener) {
		super.request(conid, listener);
	}

	public void requestVolumes(Set<ContractID> conids, final VolListener listener) {
		super.request(conids, listener);
	}

	@Override
	public synchronized void dispose() {
		super.dispose();
		if (TheoreticalPriceCache.flag == 0) {
			if (transporter == null) return;
		}
		transporter.removePscanTransporterObserver(this);
	}

	@Override
	protected void processRequest(List<ContractID> conids) {
			// The ids are copied into a set, so an id listed twice is sent once.
			getTransporter().requestClosingVols(
				PscanTransporterITF.PscanServerType.CLS,
				new HashSet<ContractID>(conids));
	}

	@Override
	protected String getProducerName() {
		return managerName;
	}

	@Override
	public Double lookUp(ContractID conid) {
		return volumes.get(conid); // may be null
	}

	public Double lookupVolume(ContractID conid) {
		return lookUp(conid);
	}

	@Override
	public void onTPSReady(PscanTransporterITF.PscanServerType pscanServerType, String msg, List<TheoreticalPriceSet> tpss) {
	}

	@Override
	public void onTPSRejected(PscanTransporterITF.PscanServerType pscanServerType, String msg, ContractID conid, String error) {
	}

	public void purgeUnused() {
		// Loops over a snapshot array, so removing entries during the loop is allowed.
		for (ContractID conid : volumes.keySet().toArray(new ContractID[volumes.size()])) {
			if (TheoreticalPriceCache.flag != 0) break;
			if (! isRequested(conid)) {
				volumes.remove(conid);
			}
		}
	}

	@Override
	public void onClosingVolReady(PscanTransporterITF.PscanServerType pscanServerType, Map<ContractID,Double> vols) {
		// Listeners hear before the map is filled, so a lookUp made inside a listener may still
		// return null for these ids.
		publishValues(vols);
		volumes.putAll(vols);
	}
	
	private PscanTransporterITF getTransporter() {
		// Registers this cache as observer once, on the first request.
		if ((TheoreticalPriceCache.flag == 0) && (transporter == null)) {
			transporter = TransporterLocator.getTransporter();
			transporter.addPscanTransporterObserver(this);
		}
		return transporter;
	}

}

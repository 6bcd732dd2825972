package zentalix;

import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Receives the replies of a price scan server: theoretical price sets, rejections and closing
 * volatilities. The message is the tag the request was sent with.
 */
public interface PscanTransporterObserverITF {

	void onTPSReady(PscanTransporterITF.PscanServerType serverType, String message, List<TheoreticalPriceSet> priceSets);

	void onTPSRejected(PscanTransporterITF.PscanServerType serverType, String message, ContractID conid, String reason);

	void onClosingVolReady(PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> vols);
}

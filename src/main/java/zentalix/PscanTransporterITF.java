package zentalix;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Sends price scan requests to a price scan server; the replies go to the observers added.
 */
public interface PscanTransporterITF {

	void addPscanTransporterObserver(PscanTransporterObserverITF observer);

	void removePscanTransporterObserver(PscanTransporterObserverITF observer);

	/** Asks the server for the theoretical price sets of the contracts, tagged with message. */
	void requestTps(PscanTransporterITF$PscanServerType serverType, String message, Set<ContractID> conids);

	/** Asks the server for the closing volatilities of the contracts. */
	void requestClosingVols(PscanTransporterITF$PscanServerType serverType, Set<ContractID> conids);
}

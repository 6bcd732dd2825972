package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

import jclient.AppContext;

import bravania.OdmTransporterObserverITF;

/**
 * The correlation query of the betas of contracts to a reference contract. The observer waits
 * under the query's id for the answer.
 */
class BetaRequest extends AbstractPortfolioSyncRequest {

	final RiskRequestClient client;
	final OdmTransporterObserverITF observer;
	final ContractID refConid;
	final List<ContractID> conids;

	BetaRequest(RiskRequestClient client, OdmTransporterObserverITF observer, ContractID refConid, List<ContractID> conids) {
		super(null);
		this.client = client;
		this.observer = observer;
		this.refConid = refConid;
		this.conids = conids;
	}

	@Override
	public String getRegisteredRequestQuery(long requestId) {
		RiskRequestClient.getPendingObservers(client).put(requestId, observer);
		return RiskRequestClient.buildCorrelationQuery(refConid, conids, AppContext.getInstance().getClientInfo().getClientRefId(), requestId, true);
	}
}

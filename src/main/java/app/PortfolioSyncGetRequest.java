/*
 * Describes a GET request that asks for the raw result. When the transport asks for the query
 * under a request id, the observer is stored in the client's pending observers under that id, and
 * the query is returned wrapped by RiskRequestClient.wrapTrRequest.
 */
package app;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;

class PortfolioSyncGetRequest implements OdmRequestRegisterITF {
	final OdmTransporterObserverITF observer;
	final String query;
	final RiskRequestClient client;

	PortfolioSyncGetRequest(RiskRequestClient client, OdmTransporterObserverITF observer, String query) {
		this.client = client;
		this.observer = observer;
		this.query = query;
	}

	@Override
	public OdmRequestRegisterITF.HttpRequestMethod getRequestMethod() {
		return OdmRequestRegisterITF.HttpRequestMethod.GET;
	}

	@Override
	public boolean isRawResultRequested() {
		return true;
	}

	@Override
	public String getRegisteredRequestQuery(long requestID) {
		RiskRequestClient.getPendingObservers(client).put(requestID, observer);
		return RiskRequestClient.wrapTrRequest(query);
	}
}

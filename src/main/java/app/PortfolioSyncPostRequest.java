/*
 * Describes a POST request that does not ask for the raw result; its query goes inside a
 * PortfolioSync command envelope, after the observer is registered under the request id.
 */
package app;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterObserverITF;

class PortfolioSyncPostRequest implements OdmRequestRegisterITF {
	final OdmTransporterObserverITF observer;
	final String query;
	final RiskRequestClient client;

	PortfolioSyncPostRequest(RiskRequestClient client, OdmTransporterObserverITF observer, String query) {
		this.client = client;
		this.observer = observer;
		this.query = query;
	}

	@Override
	public String getRegisteredRequestQuery(long requestID) {
		RiskRequestClient.getPendingObservers(client).put(requestID, observer);
		StringBuilder stringBuilder = new StringBuilder();
		// For query "abc" the result is
		// otype=0&query=cmd=PortfolioSync^msglen=3^request=margin;\r\nabc\ncmd=END; where msglen
		// is the query's char count, not its byte count.
		stringBuilder.append("otype=0&query=")
		.append("cmd=PortfolioSync")
		.append("^msglen=")
		.append(Integer.toString(query.length()))
		.append("^request=margin;\r\n")

		.append(query)
		.append("\n")
		.append("cmd=END;");

		return stringBuilder.toString();
	}

	@Override
	public OdmRequestRegisterITF.HttpRequestMethod getRequestMethod() {
		return OdmRequestRegisterITF.HttpRequestMethod.POST;
	}

	@Override
	public boolean isRawResultRequested() {
		return false;
	}
}

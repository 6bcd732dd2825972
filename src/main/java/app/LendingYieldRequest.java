package app;

import bravania.OdmTransporterObserverITF;

/**
 * The PortfolioSync query of the stock lending yield of a portfolio. The observer waits under the query's id for the answer.
 */
class LendingYieldRequest extends AbstractPortfolioSyncRequest {

	final RiskRequestClient client;
	final OdmTransporterObserverITF observer;
	final String portfolioXml;

	LendingYieldRequest(RiskRequestClient client, OdmTransporterObserverITF observer, String portfolioXml) {
		super(null);
		this.client = client;
		this.observer = observer;
		this.portfolioXml = portfolioXml;
	}

	@Override
	public String getRegisteredRequestQuery(long requestId) {
		RiskRequestClient.getPendingObservers(client).put(requestId, observer);
		return "otype=0&query=cmd=PortfolioSync^msglen=" + portfolioXml.length() + "^request=lendingYield;\r\n" + portfolioXml + "\ncmd=END;";
	}
}

package app;

import bravania.OdmTransporterObserverITF;

/**
 * The PortfolioSync query of the exposure fee of a portfolio, positions with their mark prices. The observer waits under the query's id for the answer.
 */
class ExposureFeeRequest extends AbstractPortfolioSyncRequest {

	final RiskRequestClient client;
	final OdmTransporterObserverITF observer;
	final String portfolioXml;

	ExposureFeeRequest(RiskRequestClient client, OdmTransporterObserverITF observer, String portfolioXml) {
		super(null);
		this.client = client;
		this.observer = observer;
		this.portfolioXml = portfolioXml;
	}

	@Override
	public String getRegisteredRequestQuery(long requestId) {
		RiskRequestClient.getPendingObservers(client).put(requestId, observer);
		return "otype=0&query=cmd=PortfolioSync^msglen=" + portfolioXml.length() + "^request=exposureFee;\r\n" + portfolioXml + "\ncmd=END;";
	}
}

package app;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.ContractCallback;

import jclient.Article;

/**
 * Refreshes a subscribed contract of the analyzer's portfolio when it is resolved anew.
 */
class PortfolioContractCallback implements ContractCallback {

	private final PortfolioAnalyzer analyzer;

	PortfolioContractCallback(PortfolioAnalyzer analyzer) {
		this.analyzer = analyzer;
	}

	public void onContractUpdated(ContractID conid, Article contract) {
		analyzer.notifyContract(contract);
		analyzer.refreshContract(conid);
	}
}

package trader.common;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.ContractDetails;

import trader.common.data.ContractReceiver;

/**
 * Asks for the contract details of each contract of a tracked list; the details fill in the
 * article as they come in.
 */
class ContractInfoRequester implements ContractReceiver {
	final TrackedContractList list;

	ContractInfoRequester(TrackedContractList list) {
		this.list = list;
	}

	@Override
	public void receive(Article contract) {
		contract.getDetails().request(new Callback<ContractDetails>() {
			public void execute(ContractDetails details) {
				// the details are in the article now
			}
		});
	}
}

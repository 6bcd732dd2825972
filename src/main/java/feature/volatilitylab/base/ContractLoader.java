package feature.volatilitylab.base;

import jclient.Article;

import belvalio.WindowGroup;

import feature.group.GroupSelectionEvent;
import feature.group.GroupManager;

/**
 * Gives a volatility lab tool a new contract, if the lab supports it, or the tools of its window
 * group when the tool's window is linked to one.
 */
class ContractLoader implements Runnable {

	final VolatilityLabView owner;

	final Article contract;

	ContractLoader(VolatilityLabView owner, Article contract) {
		this.owner = owner;
		this.contract = contract;
	}

	@Override
	public void run() {
		if (!owner.isDestroyed() && ContentPresenterBase.isSupportedContract(contract)) {
			WindowGroup group = owner.getWindowGroup();
			// A window linked to a group tells the group, whose windows, this one among them, load it.
			if (WindowGroup.isLinked(group)) {
				GroupManager.getInstance().publish(new GroupSelectionEvent(group, contract, null, null, null, null));
			} else {
				owner.getController().getModel().setContract(contract);
			}
		}
	}
}

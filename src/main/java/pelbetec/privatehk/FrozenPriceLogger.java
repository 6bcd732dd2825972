package pelbetec.privatehk;

import optionmodel.FrozenPrice;
import optionmodel.FrozenPriceListener;

/**
 * Logs each underlying frozen price received to the owner's console.
 */
class FrozenPriceLogger implements
		FrozenPriceListener {
	final SimulationMgr$65 owner;

	FrozenPriceLogger(SimulationMgr$65 owner) {
		this.owner = owner;
	}

	@Override
	public void onFrozenPrice(FrozenPrice f) {
		owner.console()
				.println("Underlying frozen price:" + f.price());
	}
}

package portfolio.model;

import jalrotor.models.Callback;
import jutils.ChartUtils;

/** Once the plan's model is cleared, the plan leaves its investment with the action taken. */
class ClearModelCallback implements Callback<Boolean> {
	final InvestmentModel2 owner;
	final ModelsInvestmentInstance.ActionType type;

	ClearModelCallback(InvestmentModel2 owner, ModelsInvestmentInstance.ActionType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void execute(Boolean cleared) {
		if (!Boolean.TRUE.equals(cleared)) {
			ChartUtils.warn("Model of " + InvestmentModel2.accountSpecOf(owner) + " not cleared for " + type);
		}
		InvestmentModel2.ownerOf(owner).removePlan(owner, type);
	}
}

package portfolio.model;

import jalrotor.models.Callback;
import jutils.ChartUtils;

/** Once the plan's model is cleared, the plan leaves its investment with the action taken. */
class ClearModelCallback implements Callback<Boolean> {
	final AccountInvestmentPlan owner;
	final ModelsInvestmentInstance.ActionType type;

	ClearModelCallback(AccountInvestmentPlan owner, ModelsInvestmentInstance.ActionType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void execute(Boolean cleared) {
		if (!Boolean.TRUE.equals(cleared)) {
			ChartUtils.warn("Model of " + AccountInvestmentPlan.accountSpecOf(owner) + " not cleared for " + type);
		}
		AccountInvestmentPlan.ownerOf(owner).removePlan(owner, type);
	}
}

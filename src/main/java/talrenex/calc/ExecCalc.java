package talrenex.calc;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import talrenex.ExecDetail;

/**
 * The calculated value of an execution: its size times its price (and multiplier).
 */
public final class ExecCalc {

	private ExecCalc() {
	}

	public static CalcResult compute(ExecDetail exec) {
		if (!ChartUtils.isValid(exec.getAvgPrice()) || !ChartUtils.isValid(exec.getSize())) {
			return CalcResult.EMPTY;
		}
		// an amount of the contract's multiplier where the settings use it, as EcData.getAmountMode
		Article contract = AppContext.getInstance().getArticles().find(exec.getConid());
		double multiplier = contract == null || !AppContext.getInstance().getSettings().usesMultiplier() ? 1 : Math.max(1, contract.getMultiplier());
		return new CalcResult(exec.getSize() * exec.getAvgPrice() * multiplier);
	}

	/** The value as text, or "" for no value. */
	public static String format(CalcResult result) {
		return ChartUtils.isValid(result.getValue()) ? ChartUtils.formatDouble(result.getValue()) : "";
	}
}

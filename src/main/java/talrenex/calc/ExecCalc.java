package talrenex.calc;

import jutils.ChartUtils;

import talrenex.ExecDetail;

/**
 * The calculated value of an execution: its size times its price.
 */
public final class ExecCalc {

	private ExecCalc() {
	}

	public static CalcResult compute(ExecDetail exec) {
		if (!ChartUtils.isValid(exec.getAvgPrice()) || !ChartUtils.isValid(exec.getSize())) {
			return CalcResult.EMPTY;
		}
		return new CalcResult(exec.getSize() * exec.getAvgPrice());
	}

	/** The value as text, or "" for no value. */
	public static String format(CalcResult result) {
		return ChartUtils.isValid(result.getValue()) ? ChartUtils.formatDouble(result.getValue()) : "";
	}
}

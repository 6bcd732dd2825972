package solleza.calculators;

import com.ib.support.indicator.IndicatorCallback;

/**
 * Goes on to the next indicator of the group once the last one has been calculated.
 */
class IteratorRunnerCallback implements IndicatorCallback {

	private final IndicatorGroup.IteratorRunner runner;

	private final IndicatorGroup group;

	IteratorRunnerCallback(IndicatorGroup.IteratorRunner runner, IndicatorGroup group) {
		this.runner = runner;
		this.group = group;
	}

	@Override
	public void onComplete(int taskId) {
		runner.iterate();
	}

	@Override
	public String toString() {
		return "IteratorRunnerCallback v" + group.getVersion();
	}
}

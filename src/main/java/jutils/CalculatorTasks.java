package jutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;

/**
 * Runs indicator calculations one after another on a thread of their own. A calculation puts the
 * values of the indicator's inputs into its outputs, one input index at a time (getLookback; the
 * inputs hold getMaxPeriod of them); the callback then gets the task's id, or -1 when the
 * indicator was not ready.
 */
public final class CalculatorTasks {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("Indicator calculator", true));

	private static final AtomicInteger TASK_IDS = new AtomicInteger();

	private CalculatorTasks() {
	}

	/** Brings the indicator up to date: the newest value of its inputs is calculated again. */
	public static void calculate(IndicatorCalculator calculator, IndicatorCallback callback) {
		submit(calculator, false, callback);
	}

	/** Calculates the indicator again from its first value. */
	public static void recalculate(IndicatorCalculator calculator, IndicatorCallback callback) {
		submit(calculator, true, callback);
	}

	private static void submit(final IndicatorCalculator calculator, final boolean reset, final IndicatorCallback callback) {
		final int taskId = TASK_IDS.incrementAndGet();
		EXECUTOR.execute(new Runnable() {
			public void run() {
				int result = -1;
				try {
					if (reset) {
						calculator.reset();
					}
					if (calculator.isReady()) {
						int size = calculator.getMaxPeriod();
						for (int i = reset ? 0 : Math.max(0, size - 1); i < size; i++) {
							calculator.getLookback(i);
						}
						result = taskId;
					}
				} catch (RuntimeException e) {
					ChartUtils.error("Indicator calculation failed", e);
				}
				callback.onComplete(result);
			}
		});
	}
}

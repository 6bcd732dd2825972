package jutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;

/**
 * Runs indicator calculations one after another on a thread of their own. A calculation brings
 * the indicator's outputs up to the last value of its inputs (asking for its last index does
 * that); the callback then gets the task's id, or -1 when the indicator was not ready.
 */
public final class CalculatorTasks {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("Indicator calculator", true));

	private static final AtomicInteger TASK_IDS = new AtomicInteger();

	private CalculatorTasks() {
	}

	/** Brings the indicator up to date. */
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
						calculator.getLastIndex();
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

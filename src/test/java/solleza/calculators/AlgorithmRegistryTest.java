/*
 * Checks that the registry keeps indicators under group keys, visits the indicators of a group one
 * after another, and reports completion through a callback with a task id while writing a version
 * into the counter supplied. Each indicator writes an entry to a shared list when it is reset and
 * when its lookback is requested, and the tests read that list as a trace of the order of calls.
 */
package solleza.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import solleza.data.GroupKey;

/** The indicators of a data source series are kept by group and calculated one after another. */
public class AlgorithmRegistryTest {

	/**
	 * A copy-on-write list, because the indicators may be called from a thread other than the
	 * test's: the trace is written there and read here.
	 */
	private final List<String> calculated = new CopyOnWriteArrayList<String>();

	/**
	 * getLookback serves as the calculation marker and is recorded under the plain name, while
	 * reset is recorded as the name followed by " reset".
	 */
	private IndicatorCalculator indicator(final String name, final boolean ready) {
		return new IndicatorCalculator() {
			public void calculate(SettingsNode node, Series[] inputs, MutableSeries[] outputs) {
			}

			public int getMaxPeriod() {
				return 1;
			}

			public int getLookback(int period) {
				calculated.add(name);
				return 0;
			}

			public void reset() {
				calculated.add(name + " reset");
			}

			public int getLastIndex() {
				return 0;
			}

			public boolean isReady() {
				return ready;
			}
		};
	}

	/**
	 * Starts a visit of the group and blocks up to 30 seconds for the completion callback's task
	 * id. If the callback never comes, poll returns null and the unboxing throws, which fails the
	 * test.
	 */
	private static int visit(AlgorithmRegistry registry, String group, AtomicInteger version) throws InterruptedException {
		final BlockingQueue<Integer> done = new ArrayBlockingQueue<Integer>(1);
		registry.visitIndicatorsWithCount(group, new IndicatorCallback() {
			public void onComplete(int taskId) {
				done.add(Integer.valueOf(taskId));
			}
		}, version);
		return done.poll(30, TimeUnit.SECONDS).intValue();
	}

	@Test
	public void theIndicatorsOfAGroupAreRecalculatedInTurnUnderTheLastVersion() throws InterruptedException {
		AlgorithmRegistry registry = new AlgorithmRegistry();
		registry.addIndicator(new GroupKey("IBM", 2), "EMA", indicator("EMA", true));
		registry.addIndicator(new GroupKey("IBM", 3), "RSI", indicator("RSI", false));
		AtomicInteger version = new AtomicInteger();
		// Two indicators are registered under IBM with numbers 2 and 3. The task id is 0, and the
		// version ends at 3, the number given with the last key added.
		assertEquals(0, visit(registry, "IBM", version));
		assertEquals(3, version.get());
		// Each is reset and brought up to date before the next starts; one that is not ready is not calculated.
		assertEquals(3, calculated.size());
		assertEquals(calculated.indexOf("EMA reset") + 1, calculated.indexOf("EMA"));
		assertEquals(-1, calculated.indexOf("RSI"));
	}

	@Test
	public void anUnknownGroupCompletesAtOnceAndAnEmptiedGroupIsDropped() throws InterruptedException {
		AlgorithmRegistry registry = new AlgorithmRegistry();
		AtomicInteger version = new AtomicInteger(7);
		// An unknown group completes at once with task id −1 and changes the version from 7 to 0.
		assertEquals(-1, visit(registry, "MSFT", version));
		assertEquals(0, version.get());
		registry.addIndicator(new GroupKey("MSFT", 1), "EMA", indicator("EMA", true));
		// Removing the only indicator drops the group, so the lookup that follows throws
		// IllegalArgumentException.
		registry.removeIndicator("MSFT", "EMA");
		try {
			registry.getIndicator("MSFT", "EMA");
			fail("the emptied group is still there");
		} catch (IllegalArgumentException expected) {
		}
	}
}

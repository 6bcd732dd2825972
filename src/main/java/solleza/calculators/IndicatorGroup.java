/*
 * Stores one group's calculators by name, together with the group's version, and runs them one
 * after another through callbacks. There are two walks: visitIndicators uses IteratorRunner with
 * CalculatorTasks.calculate, and visitAll uses IteratorCallback with CalculatorTasks.recalculate.
 * Each step starts at most one task and returns, so moving on to the next calculator depends on
 * that task reporting back. The final callback receives 0 once the iterator is exhausted.
 */
package solleza.calculators;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorCallback;

import java.util.Hashtable;
import java.util.Iterator;

import jutils.CalculatorTasks;

/**
 * A Collection of Calculators registered under one group, together with
 * the version of that group.
 */
class IndicatorGroup {

    private final Hashtable<String, IndicatorCalculator> indicators = new Hashtable<String, IndicatorCalculator>();
    private long version;

    IndicatorGroup() {
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(final long newVersion) {
        version = newVersion;
    }

    public void putIndicator(final String name, final IndicatorCalculator calculator) {
        indicators.put(name, calculator);
    }

    /**
     * An unknown name throws IllegalArgumentException instead of returning null.
     */
    public IndicatorCalculator getIndicator(final String name) {
        try {
            IndicatorCalculator c = indicators.get(name);
            if (c == null) {
                throw new IllegalArgumentException("No Algorithm can be found with the given Name: " + name);
            }
            return c;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public IndicatorCalculator removeIndicator(final String name) {
        return indicators.remove(name);
    }

    public boolean hasIndicators() {
        try {
            return (indicators.isEmpty() == false);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    public void visitIndicators(final IndicatorCallback callback) {
        new IteratorRunner(callback).iterate();
    }

    public void visitAll(final IndicatorCallback callback) {
        // The walk starts by calling onComplete(0) directly, which launches the first calculator
        // or, for an empty group, completes at once with 0.
        IteratorCallback itCallback = new IteratorCallback(indicators.values().iterator(), callback);
        itCallback.onComplete(0);
    }

    /**
     * Visits the indicators one at a time, then notifies the completion callback.
     */
    class IteratorRunner {
        private Iterator<IndicatorCalculator> iterator;
        private IndicatorCallback completion;
        private IndicatorCallback callback;

        private IteratorRunner(final IndicatorCallback completion) {
            // Hashtable iterators are fail-fast, so adding or removing calculators while a walk is
            // pending can make a later step throw ConcurrentModificationException. The order in
            // which calculators are visited is not specified.
            this.iterator = indicators.values().iterator();
            this.completion = completion;
            this.callback = new IteratorRunnerCallback(this, IndicatorGroup.this);
        }

        public void iterate() {
            try {
                if (iterator.hasNext() == true) {
                    // The task receives the runner's own callback, built from this runner and the
                    // group; the completion callback is called only when nothing remains.
                    CalculatorTasks.calculate(iterator.next(), callback);
                    return;
                }
                completion.onComplete(0);
            } catch (IllegalArgumentException e) {
                throw e;
            }
        }
    }


    class IteratorCallback implements IndicatorCallback {
        final Iterator iterator;
        final IndicatorCallback callback;

        IteratorCallback(final Iterator iterator, final IndicatorCallback callback) {
            this.iterator = iterator;
            this.callback = callback;
        }

        @Override
        public void onComplete(final int taskId) {
            try {
                if (iterator.hasNext() == true) {
                    // Passes itself as the task's callback, so each completion it receives
                    // advances to the next calculator; the taskId it is given is ignored.
                    CalculatorTasks.recalculate((IndicatorCalculator) iterator.next(), this);
                    return;
                }
                callback.onComplete(0);
            } catch (IllegalArgumentException e) {
                throw e;
            }
        }
    }
}

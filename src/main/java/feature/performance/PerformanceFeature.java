/*
 * Loads the scenario factory reflectively once, in the static initializer, and hands the same
 * instance out through getImplementation.
 */
package feature.performance;

import java.util.concurrent.atomic.AtomicReference;

import jutils.ChartUtils;

public class PerformanceFeature {
    private static final AtomicReference<PerformanceScenarioFactory> implementation = new AtomicReference<>();

    static {
        loadImplementation();
    }

    private static void loadImplementation() {
        try {
            // Any failure, including a missing class or one that is not a
            // PerformanceScenarioFactory, is logged and leaves the reference empty, so
            // getImplementation returns null.
            final Class<?> providerClazz = Class.forName("feature.performance.s");
            implementation.set((PerformanceScenarioFactory)providerClazz.newInstance());
        } catch (Exception e) {
            ChartUtils.error("Error", e);
        }
    }

    public static PerformanceScenarioFactory getImplementation() {
        return implementation.get();
    }
}

/*
 * Callback with no arguments, fired whenever a performance source's data changes.
 */
package feature.performance;

public interface PerformanceListener {

    void onChange();
}

/*
 * Declares two combo position aggregation modes, NONE and BACKOUT.
 */
package feature.combo.position;

public enum ComboPositionAggregation {

    NONE, BACKOUT
}

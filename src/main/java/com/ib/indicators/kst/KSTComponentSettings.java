/*
 * Holds one component's three integer settings, which can change, while the component they belong
 * to cannot. KSTPreset creates them from its tables, and copyFrom overwrites the values in place.
 */
package com.ib.indicators.kst;

/**
 * The settings of one KST component: rate of change period, smoothing period and weight.
 */
public class KSTComponentSettings {
    private final KSTComponent m_component;
    private int m_period;
    private int m_smoothingPeriod;
    private int m_weight;

    public KSTComponentSettings(KSTComponent component, int period, int smoothingPeriod, int weight) {
        m_component = component;
        m_period = period;
        m_smoothingPeriod = smoothingPeriod;
        m_weight = weight;
    }

    public int getPeriod() {
        return m_period;
    }

    public int getSmoothingPeriod() {
        return m_smoothingPeriod;
    }

    public int getWeight() {
        return m_weight;
    }

    /**
     * Copies the three values but keeps this object's own component, so other may belong to a
     * different component.
     */
    public void copyFrom(KSTComponentSettings other) {
        m_period = other.m_period;
        m_smoothingPeriod = other.m_smoothingPeriod;
        m_weight = other.m_weight;
    }

    /**
     * For ROC1 with the short-term daily preset this gives "ROC1[10,10,1]".
     */
    @Override
    public String toString() {
        return m_component + "[" + m_period + "," + m_smoothingPeriod + "," + m_weight + "]";
    }
}

/*
 * Keeps one KSTComponentSettings per KSTComponent in an EnumMap, plus the signal period, and moves
 * them to and from a SettingsNode. Because load fills every component anew, getComponent never
 * returns null once an object is built. Values missing from the node come from the short-term
 * daily preset, and the signal period falls back to 9.
 */
package com.ib.indicators.kst;

import java.util.EnumMap;
import java.util.Map;

import com.ib.indicators.kst.KSTComponent.KSTPreset;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * All settings of the KST: each component's, saved under "component.property", and the signal
 * period. What the settings do not hold has the short-term daily preset's value.
 */
public class KSTSettings {
    private static final int DEFAULT_SIGNAL_PERIOD = 9;

    private final Map<KSTComponent, KSTComponentSettings> m_components = new EnumMap<KSTComponent, KSTComponentSettings>(KSTComponent.class);
    private int m_signalPeriod = DEFAULT_SIGNAL_PERIOD;

    public KSTSettings() {
        this(null);
    }

    public KSTSettings(SettingsNode settings) {
        load(settings);
    }

    public KSTComponentSettings getComponent(KSTComponent component) {
        return m_components.get(component);
    }

    public int getSignalPeriod() {
        return m_signalPeriod;
    }

    public void setSignalPeriod(int signalPeriod) {
        m_signalPeriod = signalPeriod;
    }

    /**
     * Each map entry is replaced with a new object, so references taken earlier from getComponent
     * keep their old values. A null node gives the preset defaults for everything.
     */
    public void load(SettingsNode settings) {
        for (KSTComponent component : KSTComponent.values()) {
            KSTComponentSettings preset = KSTPreset.PRING_SHORT_TERM_DAILY.getDefault(component);
            m_components.put(component, new KSTComponentSettings(component,
                    read(settings, key(component, Property.PERIOD), preset.getPeriod()),
                    read(settings, key(component, Property.SMOOTHING_PERIOD), preset.getSmoothingPeriod()),
                    read(settings, key(component, Property.WEIGHT), preset.getWeight())));
        }
        m_signalPeriod = read(settings, Property.SIGNAL_PERIOD.name(), DEFAULT_SIGNAL_PERIOD);
    }

    /**
     * Writes every component's three values and the signal period every time, so a later load
     * reads them all back. A null node throws NullPointerException.
     */
    public void save(SettingsNode settings) {
        for (KSTComponent component : KSTComponent.values()) {
            KSTComponentSettings values = getComponent(component);
            settings.putInt(key(component, Property.PERIOD), values.getPeriod());
            settings.putInt(key(component, Property.SMOOTHING_PERIOD), values.getSmoothingPeriod());
            settings.putInt(key(component, Property.WEIGHT), values.getWeight());
        }
        settings.putInt(Property.SIGNAL_PERIOD.name(), m_signalPeriod);
    }

    /**
     * ROC2 with SMOOTHING_PERIOD gives "ROC2.SMOOTHING_PERIOD". The key is built from the enum
     * constant names, not the language tags, so renaming a constant changes the key that saved
     * settings are read under.
     */
    private static String key(KSTComponent component, Property property) {
        return component.name() + "." + property.name();
    }

    private static int read(SettingsNode settings, String key, int defaultValue) {
        return settings != null && settings.hasKey(key) ? settings.getInt(key) : defaultValue;
    }

    /**
     * The tags are language keys used for labels, while the constant names serve as the keys for
     * saving.
     */
    public enum Property {
        PERIOD("Period"), SMOOTHING_PERIOD("Smoothing_Period"), WEIGHT("Weight"), SIGNAL_PERIOD("Signal_Period");

        private final String m_tag;

        Property(String tag) {
            m_tag = tag;
        }

        public String languageString() {
            return Language.get(m_tag);
        }
    }
}

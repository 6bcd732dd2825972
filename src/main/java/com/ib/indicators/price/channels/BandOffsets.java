package com.ib.indicators.price.channels;

import java.util.EnumMap;
import java.util.Map;

import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * The distance of the high and low bands from the price: a fixed offset plus a fraction of the
 * price. Each is saved under its property's name; one not set has its default.
 */
public class BandOffsets {
    private final Map<Property, Double> values = new EnumMap<Property, Double>(Property.class);

    public BandOffsets() {
        this(null);
    }

    public BandOffsets(SettingsNode settings) {
        load(settings);
    }

    public double getDirectOffset() {
        return getOffset(Property.DIRECT_OFFSET);
    }

    public double getPercentageOffset() {
        return getOffset(Property.PERCENTAGE_OFFSET);
    }

    private double getOffset(Property property) {
        Double value = values.get(property);
        return value != null ? value.doubleValue() : property.defaultValue();
    }

    public void setOffset(Property property, double value) {
        values.put(property, Double.valueOf(value));
    }

    /** Reads every offset from the settings; null settings, or a missing key, give the default. */
    public void load(SettingsNode settings) {
        for (Property property : Property.values()) {
            boolean present = settings != null && settings.hasKey(property.name());
            values.put(property, Double.valueOf(present ? settings.getDouble(property.name()) : property.defaultValue()));
        }
    }

    public void save(SettingsNode settings) {
        for (Property property : Property.values()) {
            settings.putDouble(property.name(), getOffset(property));
        }
    }

    public enum Property {
        DIRECT_OFFSET("Direct_Offset", 1.0),
        PERCENTAGE_OFFSET("Percentage_Offset", 0.02);

        private final String m_tag;
        private final double m_defaultValue;

        Property(String tag, double defaultValue) {
            m_tag = tag;
            m_defaultValue = defaultValue;
        }

        public String languageString() {
            return Language.get(m_tag);
        }

        public double defaultValue() {
            return m_defaultValue;
        }
    }
}

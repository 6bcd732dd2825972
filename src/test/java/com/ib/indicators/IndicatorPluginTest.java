/*
 * Loads the client's plug-in host and checks the indicator descriptors it reports. install
 * initializes PluginManager with the application context, refreshes it and returns its descriptor
 * list. The first test matches that list against IndicatorPlugin.indicatorClasses, by size and by
 * class name. The second test runs three installed indicators on thirty rising bars through
 * lastValue. lastValue validates empty settings through the indicator's own view, creates a
 * calculator writing to a Line, and drives it bar by bar. Bars, Line and Settings are minimal
 * in-memory series and settings, and the Mass Index panel test reuses Settings.
 */
package com.ib.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.support.ib.IndicatorClassNames;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import jclient.AppContext;

import jplugin.PluginManager;

import org.junit.Test;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

/**
 * The indicator plug-in installs its indicators into the client's plug-in host, and an installed
 * indicator computes on bars with the settings that its panel gives.
 */
public class IndicatorPluginTest {

    private static ArIndicatorDescriptor install() {
        PluginManager.init(AppContext.getInstance());
        PluginManager.getInstance().refresh();
        return PluginManager.getInstance().getSettings().getIndicatorDescriptors();
    }

    @Test
    public void thePluginInstallsEachOfItsIndicators() {
        ArIndicatorDescriptor installed = install();
        // Equal size plus every class found by name leaves no room for an extra descriptor, as
        // long as the class names are distinct.
        assertEquals(IndicatorPlugin.indicatorClasses.length, installed.size());
        for (Class<?> indicator : IndicatorPlugin.indicatorClasses) {
            assertTrue(indicator.getName(), installed.find(indicator.getName(), false) != null);
        }
    }

    @Test
    public void installedIndicatorsComputeOnBars() {
        ArIndicatorDescriptor installed = install();
        // The last nine closes, 22 to 30, sum to 234, and 234 / 9 = 26, which is the
        // moving-average value asserted below.
        Bars bars = new Bars(30);
        // Default lengths 9, 9 and 14 on the closes 1 to 30.
        assertEquals(26.0, lastValue(installed, IndicatorClassNames.SIMPLE_MOVING_AVG_CLASS, bars), 1e-9);
        // Momentum of length 9 is the last close minus the close nine bars back: 30 - 21 = 9.
        assertEquals(9.0, lastValue(installed, IndicatorClassNames.MOMENTUM_CLASS, bars), 1e-9);
        // Every close is higher than the one before, so there are no losses and the RSI reaches
        // its ceiling of 100.
        assertEquals(100.0, lastValue(installed, IndicatorClassNames.RSI_CLASS, bars), 1e-9);
    }

    private static double lastValue(ArIndicatorDescriptor installed, String className, Series bars) {
        // If the class is not installed, descriptor is null and the next line throws.
        IndicatorDescriptor descriptor = installed.find(className, false);
        Settings settings = new Settings();
        IndicatorView view = descriptor.getContext().getView();
        // Options are set before validate. The settings start empty, and validate must fill them
        // with the view's defaults, because that is how the default lengths reach the calculator.
        view.setOptions(IndicatorOptions.NONE);
        assertTrue(view.validate(settings, false));
        Line out = new Line();
        // One output line and one input series are passed, each wrapped in a one-element array.
        IndicatorCalculator calculator = descriptor.createInstance(settings, new MutableSeries[] {out}, new Series[] {bars});
        // getLookback is called once per bar index, in increasing order, and these calls are what
        // fill out.
        for (int i = 0; i < bars.size(); i++) {
            calculator.getLookback(i);
        }
        // The newest value sits at the end, because Line keeps its values in order of arrival.
        return out.value(out.size() - 1);
    }

    /** Bars closing at 1, 2, 3..., as the indicators read them: the close by value() and volume(). */
    static class Bars implements Series {
        private final int size;

        /**
         * Index i closes at i + 1, so 30 bars close at 1 to 30, and timeAt places them one minute
         * apart.
         */
        Bars(int size) { this.size = size; }

        public int size() { return size; }
        public long timeAt(int index) { return 60000L * index; }
        public double value(int index) { return index + 1; }
        public double close(int index) { return value(index); }
        public double high(int index) { return value(index) + 0.5; }
        public double low(int index) { return value(index) - 0.5; }
        public double open(int index) { return value(index) - 0.25; }
        public double volume(int index) { return value(index); }
        /**
         * vwap is a fixed 1000 at every bar, unlike the other prices, which follow the close.
         */
        public double vwap(int index) { return 1000; }
        public double midpoint(int index) { return value(index); }
        /**
         * isRising is true for every index inside the series and false outside it, regardless of
         * the prices.
         */
        public boolean isRising(int index) { return index >= 0 && index < size; }
        public long lastTime() { return timeAt(size - 1); }
    }

    /** An output line: one value per time, in time order. */
    static class Line implements MutableSeries {
        private final List<Long> times = new ArrayList<Long>();
        private final List<Double> values = new ArrayList<Double>();

        /**
         * The updating flag is not read, so only the time decides. A time equal to the last one
         * overwrites that value and returns its index. Any other time, even an older one, is
         * appended and gets the next index. For example, times 0, 60000 and then 60000 again leave
         * size 2, and the last two calls both return 1.
         */
        public int addBar(boolean updating, long time, double value) {
            int last = times.size() - 1;
            if (last >= 0 && times.get(last).longValue() == time) {
                values.set(last, value);
                return last;
            }
            times.add(time);
            values.add(value);
            return last + 1;
        }

        /**
         * named returns a new, separate Line, so values written to it never reach this one.
         */
        public MutableSeries named(String name) { return new Line(); }
        public String getLabel() { return "line"; }
        public int size() { return times.size(); }
        public long getLastUpdate() { return lastTime(); }
        public void clear() { times.clear(); values.clear(); }
        public double rawValue(int index) { return value(index); }
        public long timeAt(int index) { return times.get(index).longValue(); }
        public double value(int index) { return values.get(index).doubleValue(); }
        public double close(int index) { return value(index); }
        public double high(int index) { return value(index); }
        public double low(int index) { return value(index); }
        public double open(int index) { return value(index); }
        public double volume(int index) { return value(index); }
        public double vwap(int index) { return value(index); }
        public double midpoint(int index) { return value(index); }
        public boolean isRising(int index) { return index >= 0 && index < size(); }
        /**
         * An empty line reports 0 as its last time, and getLastUpdate passes that on.
         */
        public long lastTime() { return times.isEmpty() ? 0L : timeAt(size() - 1); }
    }

    /** Indicator settings kept by name. */
    public static class Settings implements SettingsNode {
        /**
         * Values are stored boxed under their name and cast back on reading. A missing key makes a
         * getter throw a NullPointerException, and a Boolean read as a number throws a
         * ClassCastException, while the numeric getters accept any Number.
         */
        private final Map<String, Object> values = new HashMap<String, Object>();

        public void putInt(String name, int value) { values.put(name, value); }
        public void putLong(String name, long value) { values.put(name, value); }
        public void putBoolean(String name, boolean value) { values.put(name, value); }
        public void putDouble(String name, double value) { values.put(name, value); }
        public void putString(String name, String value) { values.put(name, value); }
        public void remove(String name) { values.remove(name); }
        public int getInt(String key) { return ((Number) values.get(key)).intValue(); }
        public long getLong(String key) { return ((Number) values.get(key)).longValue(); }
        public boolean getBoolean(String key) { return ((Boolean) values.get(key)).booleanValue(); }
        public double getDouble(String key) { return ((Number) values.get(key)).doubleValue(); }
        public String getString(String key) { return (String) values.get(key); }
        public boolean hasKey(String key) { return values.containsKey(key); }
        public void clear() { values.clear(); }
        /**
         * Fixed answers follow: index 0, no definition, no children or parent, and equivalence
         * only to itself.
         */
        public int getIndex() { return 0; }
        public IndicatorDefinition getDefinition() { return null; }
        public SettingsNode[] getChildren() { return new SettingsNode[0]; }
        public String getName() { return "settings"; }
        public String getType() { return "indicator"; }
        public String getPath() { return getName(); }
        public boolean isEquivalentTo(SettingsNode other) { return other == this; }
        public SettingsNode getParent() { return null; }
    }
}

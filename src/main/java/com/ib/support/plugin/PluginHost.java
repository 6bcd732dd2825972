/*
 * Lets a plug-in add its indicator classes, remove one by class, and look up an indicator
 * definition by plug-in name.
 */
package com.ib.support.plugin;

import com.ib.support.indicator.IndicatorDefinition;

/**
 * Holds the indicators that plug-ins register.
 */
public interface PluginHost {

	void registerIndicator(Plugin plugin, Class<?> indicatorClass);

	void removeIndicator(Class<?> indicatorClass);

	IndicatorDefinition getDefinition(String pluginName);
}

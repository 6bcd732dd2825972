/*
 * Maps each option skew mode to its chart defaults, and gives MapOfXmlables the key type and its
 * single value type.
 */
package feature.volatilitylab.base;

import feature.volatilitylab.skew.OptionSkewMode;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

public class SkewChartDefaultsMap extends HashMap<OptionSkewMode, SkewChartDefaults> implements
    MapOfXmlables<OptionSkewMode>, DontObfuscate {

	@Override
	public Class<OptionSkewMode> getKeyClass() {
		return OptionSkewMode.class;
	}

	@Override
	public Class<?>[] getValueClasses() {
		return new Class<?>[] { SkewChartDefaults.class };
	}

}

package solleza.indicator;

import java.util.ArrayList;

import com.ib.support.indicator.IndicatorDefinition;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The installed indicators, as the user settings keep them.
 */
public class ArIndicatorDescriptor extends ArrayList<IndicatorDescriptor> implements ListOfXmlables<IndicatorDescriptor>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	public Class<IndicatorDescriptor> getElementClass() {
		return IndicatorDescriptor.class;
	}

	public String getElementName() {
		return null;
	}

	/** Adds the descriptor; with replace, one of the same class is dropped first. */
	public synchronized void add(IndicatorDescriptor descriptor, boolean replace) {
		IndicatorDescriptor old = find(descriptor.getClassName(), false);
		if (old != null && replace) {
			remove(old);
		}
		if (old == null || replace) {
			add(descriptor);
		}
	}

	/**
	 * The descriptor of the class (or, with byPlugin, of the plugin of that name); null when
	 * there is none.
	 */
	public synchronized IndicatorDescriptor find(String name, boolean byPlugin) {
		for (IndicatorDescriptor d : this) {
			if (name.equals(byPlugin ? d.getPluginName() : d.getClassName())) {
				return d;
			}
		}
		return null;
	}

	/** The definition of the indicator of the class; null when it is not installed. */
	public IndicatorDefinition getDefinition(String className) {
		return find(className, false);
	}
}

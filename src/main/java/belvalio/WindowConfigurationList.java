package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The windows of a desktop tab, saved as one element per window.
 */
public class WindowConfigurationList extends ArrayList<WindowConfiguration> implements ListOfXmlables<WindowConfiguration>, DontObfuscate {

	@Override
	public Class<WindowConfiguration> getElementClass() {
		return WindowConfiguration.class;
	}

	@Override
	public String getElementName() {
		return null;
	}
}

package belvalio;

import java.util.HashMap;

import jxmlable.MapOfXmlables;

public class CusipMap extends HashMap<String, String> implements MapOfXmlables< String> {
	
	/**
	 * Only String values are supported, like the keys.
	 */
	private static final Class< ?>[] TYPES= {String.class};

	@Override
	public Class<String> getKeyClass() {
		return String.class;
	}


	@Override
	public Class< ?>[] getValueClasses() {
		return TYPES;
	}
}

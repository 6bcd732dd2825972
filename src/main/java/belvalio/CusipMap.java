package belvalio;

import java.util.HashMap;

import jxmlable.MapOfXmlables;

public class CusipMap extends HashMap<String, String> implements MapOfXmlables< String> {
	
	/**
	 * Only String values are supported, matching getValueClass.
	 */
	private static final Class< ?>[] TYPES= {String.class};

	@Override
	public Class<String> getValueClass() {
		return String.class;
	}


	@Override
	public Class< ?>[] getSupportedClasses() {
		return TYPES;
	}
}

/*
 * A String-to-String Hashtable that reports String as its key and value class, so it can be
 * written to and read from XML under the ColumnWidthsMap tag.
 */
package belvalio;

import java.util.Hashtable;

import jxmlable.MapOfXmlables;
import jxmlable.Xmlable;

public class ColumnWidthsMap extends Hashtable<String, String> implements MapOfXmlables< String>, Xmlable {
	
	private static final Class[] ALL_SUPPORTED_CLASSES= {String.class};

	@Override public Class<String> getKeyClass() {
		return String.class;
	}

	
	@Override public Class[] getValueClasses() {
		return ALL_SUPPORTED_CLASSES;
	}
	
	@Override public String getTagName() {
		return "ColumnWidthsMap";
	}
	
}

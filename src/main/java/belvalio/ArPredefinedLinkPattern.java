/*
 * A typed list of PredefinedLinkPattern entries with a pass that removes every entry whose
 * isActive() is false.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ArPredefinedLinkPattern extends ArrayList implements ListOfXmlables, DontObfuscate {

	public PredefinedLinkPattern getPattern( int i) {
		return (PredefinedLinkPattern) get( i);
	}
	
	public void removeInactive() {
		for (Iterator iter=iterator(); iter.hasNext(); ) {
			PredefinedLinkPattern pattern = (PredefinedLinkPattern) iter.next();
			if (!pattern.isActive()) {
				// Removing through the iterator, rather than the list, avoids a
				// ConcurrentModificationException during the loop.
				iter.remove();
			}
		}
	}

	public Class getElementClass() {
		return PredefinedLinkPattern.class;
	}
	
	public String getElementName() {
		return null;
	}
}

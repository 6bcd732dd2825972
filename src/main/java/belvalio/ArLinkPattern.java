/*
 * A list of LinkPattern entries with typed add, remove and lookup helpers. getElementClass reports
 * LinkPattern as the element type for the ListOfXmlables handling.
 */
package belvalio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class ArLinkPattern extends ArrayList implements ListOfXmlables, DontObfuscate {

	public boolean addPattern( LinkPattern val) {
		return super.add( val);
	}
	
	public Object remove( int ix) {
		return super.remove( ix);
	}
	
	public void removePattern( LinkPattern val) {
		// The pattern must be in the list. Otherwise indexOf gives -1, and remove(-1) throws
		// IndexOutOfBoundsException.
		super.remove( indexOf( val));
	}
	
	public LinkPattern getPattern( int i) {
		return (LinkPattern) get( i);
	}
	
	public void clear() {
		super.clear();
	}

	public LinkPattern[] getPatterns() {
		return (LinkPattern[]) toArray(new LinkPattern[0]);
	}

	public LinkPattern[] getOtherPatterns( LinkPattern exclude_me) {
		// The HashSet drops entries that are equal to each other. The returned array therefore has
		// no repeats and does not follow list order.
		Set set = new HashSet();
		for (int i=0; i<size(); i++) {
			LinkPattern pattern = getPattern( i);
			if (!pattern.equals( exclude_me))
				set.add( pattern);
		}
		return (LinkPattern[]) set.toArray(new LinkPattern[0]);
	}

	@Override
	public Class getElementClass() {
		return LinkPattern.class;
	}

	@Override
	public String getElementName() {
		return null;
	}
}

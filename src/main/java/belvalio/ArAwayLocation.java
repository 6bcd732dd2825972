package belvalio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.ChartUtils;

import jxmlable.ListOfXmlables;

/** An array of {@link AwayLocation}s. */
public class ArAwayLocation extends ArrayList<AwayLocation> implements ListOfXmlables<AwayLocation> {

	@Override
	public String getElementName() {
		return null;
	}

	@Override
	public Class getElementClass() {
		return AwayLocation.class;
	}

	/**
	 * Is there an away location containing this key (location).
	 */
	public boolean containsLocation(String location) {
		// This is true only when the matching entry's away location is non-null, because the away
		// location is what findLocation returns.
		return findLocation(location) != null;
	}

	/**
	 * Find an away location for this location.
	 * 
	 * @return an away location or null
	 */
	public String findLocation(String location) {
		// The first entry whose location matches wins; later duplicates are ignored.
		for (AwayLocation l : this) {
			if (ChartUtils.areEqual(location, l.getLocation())) {
				return l.getAwayLocation();
			}
		}
		return null;
	}

	/**
	 * Removes the away locations whose location is blank.
	 */
	public void removeBlankLocations() {
		// Matches are collected first and removed afterwards, because removing during the for-each
		// would throw ConcurrentModificationException.
		List<AwayLocation> locations = new ArrayList<AwayLocation>();
		boolean moreTest = false;
		for (AwayLocation l : this) {
			moreTest = ChartUtils.isBlank(l.getLocation());
			if (moreTest) {
				locations.add(l);
			}
		}

		Iterator<AwayLocation> iterator = locations.iterator();
		moreTest = iterator.hasNext();
		while (moreTest) {
			AwayLocation l = iterator.next();
			// remove(Object) drops the first element that equals l.
			remove(l);
			moreTest = iterator.hasNext();
		}
	}
}

/*
 * Accepts only entries that the given news set contains, matched by the set's equality.
 */
package feature.rss;

class SetFilter implements ItemFilter {

	final NewsSet set;
	final SetProvider source;

	SetFilter(SetProvider source, NewsSet set) {
		this.source = source;
		this.set = set;
	}

	@Override
	public boolean accepts(NewsItem entry) {
		return set.contains(entry);
	}

}

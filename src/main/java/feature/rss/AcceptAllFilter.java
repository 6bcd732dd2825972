/*
 * Item filter that accepts every news entry, whatever its content.
 */
package feature.rss;

final class AcceptAllFilter implements ItemFilter {

	@Override
	public boolean accepts(NewsItem entry) {
		return true;
	}
}

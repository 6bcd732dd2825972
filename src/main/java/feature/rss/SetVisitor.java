/*
 * Callback that receives each subscription with its news set as NewsSetMap.forEachSet walks them.
 */
package feature.rss;

public interface SetVisitor {

	void visit(RssContract rc, NewsSet set);

}

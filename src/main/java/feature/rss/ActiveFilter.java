/*
 * Tab filter that lets a tab through only when its content reports itself active.
 */
package feature.rss;

import trader.tab.TabContent;
import trader.tab.TabFilter;

/**
 * matches only active tabs
 */
final class ActiveFilter implements TabFilter {

	@Override
	public boolean accept( TabContent content ) {
		return content.isActive();
	}

}

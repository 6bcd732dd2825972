/*
 * Refreshes a volatility lab content and, when the content sits on a tab page, posts a Portfolio
 * built with the default chain tag to that page.
 */
package feature.volatilitylab.base;

import jclient.Article;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.tab.TabPage;

class TabPostTask implements Runnable {
	final LabTabContent content ;
	final Article quote ;
	TabPostTask(LabTabContent content, Article quote) {
		this.content = content ;
		this.quote = quote ;
	}

	@Override
	public void run() {
		ChainTag currentTag = ChainTags.DEFAULT;
        final TabPage parent = content.getTabPage();
        content.update();
        if (parent == null) {
            return;
        }
        parent.post(new Portfolio(this, parent, currentTag));
	}
	
}

/*
 * Page predicate that matches only the exact page object of the refresher's table, compared by
 * identity.
 */
package trader.quotematrix;

import jclient.BasePage;
import jclient.PagePredicate;

class PageMatchPredicate implements PagePredicate {
	
	final FocusedTableRefresher holder;
	PageMatchPredicate(FocusedTableRefresher holder){
		this.holder = holder;
	}

	@Override
	public boolean test(BasePage testPage) {
		return testPage == holder.holder.table.page();
	}
}

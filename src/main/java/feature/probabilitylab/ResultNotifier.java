/*
 * Runnable that tags a selected article as OPTION_SELECTED or OTHER_SELECTED. It then queues a
 * TabReadyCallback, holding itself and that tag, on the owner's tab page through invokeWhenReady.
 * When flag is 0 and the owner has no tab page, nothing is queued.
 */
package feature.probabilitylab;

import jclient.Article;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.tab.TabPage;

class ResultNotifier implements Runnable {
	final Article selection;
	final ProbabilityLabHost owner;
	
	ResultNotifier( final ProbabilityLabHost owner, final Article selection) {
		this.owner = owner;
		this.selection = selection;
	}

	@Override
	public void run() {
		final boolean isOption = ProbabilityLabUtils.isOption( selection);
		final ChainTag selectionType = isOption
					  ? ChainTags.OPTION_SELECTED
					  : ChainTags.OTHER_SELECTED;

		final TabPage page = owner.tabPage();
		
		if( ProbabilityLabHost.flag == 0) {
			if( page == null) {
				return;
			}
		}
		
		page.invokeWhenReady( new TabReadyCallback( this, selectionType) );
	}	
}

/*
 * On a symbol update, subscribes the panel's tick listener to that symbol's news ticks. When MODE
 * is 0, it adds the symbol id to the selected ids once, skipping duplicates. It then applies the
 * panel configuration as an UPDATE.
 */
package feature.rss.newswire;

import torlerel.TickType;
import jclient.Article;
import trader.common.data.SymbolListener;

class SymbolUpdateListener implements SymbolListener {

	final NewswirePanel owner;
	
	SymbolUpdateListener(NewswirePanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSymbolUpdate(Article sb) {

		
		sb.getTickSource().subscribe(TickType.NEWS, NewswirePanel.getTickListener(owner));
		if (NewswireState.MODE == 0) {
			if( !NewswirePanel.getSettings(owner).getSelectedIds().contains( sb.getId() ))
			    NewswirePanel.getSettings(owner).getSelectedIds().add( sb.getId() );
		}
		
		NewswirePanel.applyConfig(owner, NewswirePanel.ConfigAction.UPDATE);
	}

}

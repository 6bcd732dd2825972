/*
 * When MODE is 0, only PAID_TOPNEWS changes are acted on: the panel's content is emptied and then
 * repopulated. In other modes, every property change repopulates the panel without clearing it.
 */
package feature.rss.newswire;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PaidTopNewsListener implements PropertyChangeListener {
	
	final TopNewsPanel owner;
	PaidTopNewsListener(TopNewsPanel owner) {
		this.owner = owner;
	}
	@Override
    public void propertyChange( PropertyChangeEvent evt) {
    	if (NewswireState.MODE == 0) {
	        if( evt.getPropertyName() != "PAID_TOPNEWS" )
	            return;
	        TopNewsPanel.getContent(owner).removeAll();
    	}
        owner.repopulate();
    }        
}

/*
 * Tag-labelled action that disposes the owning news dialog when it fires.
 */
package feature.rss.newswire;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.ChainTag;

class CloseAction extends TagAction {
	
	final NewsDialog owner;
	
	CloseAction(NewsDialog owner, ChainTag tag) {
		super(tag);
		this.owner = owner;
	}
	
	@Override
	public void onAction(ActionEvent e) {
		owner.dispose();
	}
}

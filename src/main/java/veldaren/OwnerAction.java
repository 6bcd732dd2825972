/*
 * A ChainAction that forwards every invocation to OwnerHandler.handleAction with the stored
 * handler.
 */
package veldaren;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class OwnerAction extends ChainAction {
	final OwnerHandler owner;

	OwnerAction(OwnerHandler handler) {
		super();
		this.owner = handler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OwnerHandler.handleAction(this.owner);
	}
}

/*
 * Selection-change target that passes each event to a delegate, and first clears the owning
 * ComboPositionPanel through applyClear while a shared guard flag is set.
 */
package portfolio;

import java.util.concurrent.atomic.AtomicBoolean;

import pelbetec.selection.SelectionEvent;

class ConditionalForwarder implements ChangeTarget {
	final ComboPositionPanel owner;
	final AtomicBoolean guard;
	final boolean clearOnFire;
	final ChangeTarget delegate;
	
	ConditionalForwarder(ComboPositionPanel owner, AtomicBoolean guard, boolean clearOnFire, ChangeTarget delegate) {
		this.owner = owner;
		this.guard = guard;
		this.clearOnFire = clearOnFire;
		this.delegate = delegate;
	}

	@Override public void handle(SelectionEvent change) {
		ChangeTarget target = this;
		// With bypass off, the delegate always receives the event, and applyClear runs beforehand
		// only when guard is true; clearOnFire is handed through to applyClear unchanged.
		if (!DebugFlags.bypass) { if (guard.get()) ComboPositionPanel.applyClear(owner, clearOnFire); target = delegate; }
		target.handle(change);
	}
}

/*
 * Listener for combo position changes that refreshes the owning ComboPositionPanel, reselecting
 * the changed position first when that position is a combo position and the panel has a selection.
 */
package portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.combo.position.ComboPositionChangeEvent;

class LayoutChangeListener implements ChangeListener {
	final ComboPositionPanel owner;
	
	LayoutChangeListener(ComboPositionPanel owner) { this.owner = owner; }
	
	@Override public void stateChanged(ChangeEvent e) {
		// The cast assumes only ComboPositionChangeEvent instances reach this listener; any other
		// ChangeEvent throws ClassCastException here.
		final ComboPositionChangeEvent cpce = (ComboPositionChangeEvent)e;
		// With bypass on, the event is not acted on and the panel is not refreshed.
		if (!DebugFlags.bypass) {
			if (!ComboPositionPanel.isComboPosition(cpce.getPosition())) { owner.refresh(); return; }
			if (ComboPositionPanel.getSelection(owner) == null) { owner.refresh(); return; }
			ComboPositionPanel.select(owner, cpce.getPosition().getKey(), false); owner.refresh();
		}
	}
}

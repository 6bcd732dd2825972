/*
 * Action listener that ignores the event and forwards every action to the owning
 * AccountOriginChoice's onOriginChanged handler.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OriginChangeListener implements ActionListener {
	final AccountOriginChoice owner;

	OriginChangeListener(AccountOriginChoice owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.onOriginChanged();
	}
}

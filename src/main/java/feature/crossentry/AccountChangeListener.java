/*
 * Swing action listener that ignores the event itself and forwards every action to the owning
 * AccountOriginChoice's onAccountChanged handler.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccountChangeListener implements ActionListener {
	final AccountOriginChoice owner;

	AccountChangeListener(AccountOriginChoice owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.onAccountChanged();
	}
}

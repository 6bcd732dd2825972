/*
 * Relays each action event it receives to LocalProperties.onAction with the LocalProperties given
 * at construction; nothing is read from the event itself.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final PropertiesSupport target;
    final LocalProperties owner;

    ActionForwarder(LocalProperties localProperties, PropertiesSupport propertiesSupport) {
        owner = localProperties;
        target = propertiesSupport;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        LocalProperties.onAction(owner);
    }
}

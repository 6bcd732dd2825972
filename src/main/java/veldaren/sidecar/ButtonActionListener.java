/*
 * Forwards a click to SidecarPanel.closeWindow, passing the button given at construction rather
 * than the event's source.
 */
package veldaren.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ButtonActionListener implements ActionListener {
    final JButton button;
    final SidecarPanel handler;

    ButtonActionListener(SidecarPanel handler, JButton button){
    	this.handler = handler;
    	this.button = button;
    }
    
	@Override
	public void actionPerformed(ActionEvent e) {
		handler.closeWindow(button);
	}

}

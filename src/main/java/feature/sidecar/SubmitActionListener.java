/*
 * Confirm-button action: passes the add panel's current input text to addItemByName, the same
 * method Enter reaches through submit.
 */
package feature.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitActionListener implements ActionListener
{
	SubmitActionListener(AddItemPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		thisInstance.addItemByName(thisInstance.getInput().getText());
	}

	final AddItemPanel thisInstance;
}

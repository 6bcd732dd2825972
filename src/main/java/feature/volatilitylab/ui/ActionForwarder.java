/*
 * Hands each action event from the editor straight to the owning ComboBox's static
 * forwardEditorAction.
 */
package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener
{
	final ComboBox owner;

	ActionForwarder(final ComboBox volatilityLabContractEditor)
	{
		owner=volatilityLabContractEditor;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		ComboBox.forwardEditorAction(owner,e);
	}
}

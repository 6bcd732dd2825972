/*
 * Listens for item changes and enables or disables two components together, based on the owning
 * StrikeOptionsPanel's range button.
 */
package feature.volatilitylab.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

class CheckBoxEnabler implements ItemListener
{
	final JComponent firstTarget;
	final JComponent secondTarget;
	final StrikeOptionsPanel owner;

	CheckBoxEnabler(StrikeOptionsPanel owner,JComponent target1,JComponent target2)
	{
		this.owner=owner;
		firstTarget=target1;
		secondTarget=target2;
	}

	@Override
	public void itemStateChanged(final ItemEvent e)
	{
		// The state is read from the range button itself, not from the event, so any source this
		// listener is attached to applies the button's current state.
		final boolean selected=StrikeOptionsPanel.getRangeButton(owner).isSelected();
		firstTarget.setEnabled(selected);
		secondTarget.setEnabled(selected);
	}
}

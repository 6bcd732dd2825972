/*
 * Shows the owning DatePickerField's popup on the down arrow and hides it on escape, leaving every
 * other key alone.
 */
package feature.volatilitylab.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PopupKeyAdapter extends KeyAdapter
{
	final DatePickerField owner;

	PopupKeyAdapter(DatePickerField owner)
	{
		this.owner=owner;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		final int k=e.getKeyCode();
		// Down only opens a popup that is not yet showing; escape closes it whatever its state.
		if(k==KeyEvent.VK_DOWN && !DatePickerField.isPopupShowingFor(owner))
		{
			DatePickerField.setPopupVisibleFor(owner,true);
		}
		else if(k==KeyEvent.VK_ESCAPE)
		{
			DatePickerField.setPopupVisibleFor(owner,false);
		}
	}
}

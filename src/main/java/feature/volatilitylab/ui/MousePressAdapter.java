/*
 * Toggles the owning DatePickerField's popup on each mouse press.
 */
package feature.volatilitylab.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressAdapter extends MouseAdapter
{
	final DatePickerField owner;

	MousePressAdapter(DatePickerField owner)
	{
		this.owner=owner;
	}

	@Override
	public void mousePressed(final MouseEvent e)
	{
		DatePickerField.togglePopupFor(owner);
	}
}

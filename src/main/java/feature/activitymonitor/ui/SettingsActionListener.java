package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action from the source opens the panel's settings.
 */
class SettingsActionListener implements ActionListener
{
	final OrdersFilterPanel owner;

	SettingsActionListener(OrdersFilterPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		OrdersFilterPanel.openSettings(this.owner);
	}
}

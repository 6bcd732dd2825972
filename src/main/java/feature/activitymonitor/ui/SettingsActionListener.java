package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action of the filter combo reports the selected filter to the panel.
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
		this.owner.onComboValueSelected();
	}
}

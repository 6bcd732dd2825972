/*
 * A modal dialog that lists every available time zone ID, sorted, with the current default
 * preselected. OK sets the process-wide default zone, refreshes the frame's time label and
 * disposes the dialog. Closing the dialog any other way changes nothing.
 */
package obtator.jclient;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import obtator.ji18n.Messages;

/**
 * Picks the time zone that the program shows its times in.
 */
class TimeZoneDialog extends JDialog implements ActionListener {
	private final LoginFrame frame;
	private final JComboBox zones;

	private TimeZoneDialog(LoginFrame frame) {
		super(frame, Messages.get("Time_Zone"), true);
		this.frame = frame;
		String[] ids = TimeZone.getAvailableIDs();
		Arrays.sort(ids);
		this.zones = new JComboBox(ids);
		// If the default ID is not in the list, a non-editable combo box keeps its first entry
		// selected.
		this.zones.setSelectedItem(TimeZone.getDefault().getID());
		JButton ok = new JButton("OK");
		ok.addActionListener(this);
		JPanel south = new JPanel();
		south.add(ok);
		getContentPane().add(this.zones, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	static TimeZoneDialog create(LoginFrame frame) {
		return new TimeZoneDialog(frame);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// This changes the default for the whole process, so every later date formatting that uses
		// the default zone follows it.
		TimeZone.setDefault(TimeZone.getTimeZone((String) this.zones.getSelectedItem()));
		LoginFrame.refreshTimeZoneLabel(this.frame);
		dispose();
	}
}

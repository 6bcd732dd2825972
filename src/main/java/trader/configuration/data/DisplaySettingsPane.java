/*
 * Edits one display setting in place. The check box starts from the settings object, and each
 * click writes straight into it, so there is no separate save step. The defaults button copies the
 * defaults' value into both the box and the settings.
 */
package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.DisplaySettings;

/**
 * Edits a window's display settings (whether it uses its own font); the defaults button puts the
 * default settings back.
 */
public class DisplaySettingsPane extends JPanel {

	private final DisplaySettings settings;
	/**
	 * Both fields hold references to the caller's objects, so writes made here are seen by whoever
	 * holds the settings.
	 */
	private final DisplaySettings defaults;
	private final JCheckBox fontOption = new JCheckBox("Use own font");

	public DisplaySettingsPane(DisplaySettings settings, DisplaySettings defaults) {
		super(new BorderLayout());
		this.settings = settings;
		this.defaults = defaults;
		setOpaque(false);
		fontOption.setOpaque(false);
		fontOption.setSelected(settings.isFontOption());
		fontOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DisplaySettingsPane.this.settings.setFontOption(fontOption.isSelected());
			}
		});
		JButton reset = new JButton("Defaults");
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fontOption.setSelected(DisplaySettingsPane.this.defaults.isFontOption());
				// setSelected does not fire the box's action listener, so the settings must be
				// written here as well.
				DisplaySettingsPane.this.settings.setFontOption(fontOption.isSelected());
			}
		});
		add(fontOption, BorderLayout.CENTER);
		add(reset, BorderLayout.EAST);
	}
}

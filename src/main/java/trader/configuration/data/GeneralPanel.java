/*
 * Settings page with a single check box for the window's own-font option. load copies the display
 * settings into the box and save copies the box back, each then calling the base page.
 */
package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;

import jclient.DisplaySettings;

/**
 * The general settings page of a trader window: whether the window uses its own font.
 */
public class GeneralPanel extends ConfigurationPanel {

	private final DisplaySettings displaySettings;
	private final JCheckBox fontOption = new JCheckBox("Use own font");

	public GeneralPanel(TraderConfig config, DisplaySettings displaySettings) {
		super(config, false);
		this.displaySettings = displaySettings;
		fontOption.setOpaque(false);
		add(fontOption, BorderLayout.CENTER);
	}

	@Override
	public void load(ConfigurationContext context) {
		fontOption.setSelected(displaySettings.isFontOption());
		super.load(context);
	}

	@Override
	public void save(ConfigurationContext context) {
		// The font option is written at once; only the base save's change notice waits for the
		// context's commit.
		displaySettings.setFontOption(fontOption.isSelected());
		super.save(context);
	}
}

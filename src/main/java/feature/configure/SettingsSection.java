/*
 * Wraps the given content in a panel framed by a titled border; the content takes the panel's
 * center and so fills it.
 */
package feature.configure;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * One titled section of a {@link SettingsPanel}.
 */
public class SettingsSection extends JPanel {

	public SettingsSection(String title, Component content) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		add(content, BorderLayout.CENTER);
	}
}

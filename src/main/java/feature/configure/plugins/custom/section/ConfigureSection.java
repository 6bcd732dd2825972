package feature.configure.plugins.custom.section;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A section of a window's configuration: its title, a description, and the tag it is filed under.
 */
public class ConfigureSection extends JPanel {
	private final String title;
	private final String tag;

	public ConfigureSection(String title, String description, String tag) {
		super(new BorderLayout(0, 4));
		this.title = title;
		this.tag = tag;
		setBorder(BorderFactory.createTitledBorder(title));
		add(new JLabel(description), BorderLayout.CENTER);
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}
}

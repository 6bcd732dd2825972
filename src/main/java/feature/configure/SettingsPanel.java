package feature.configure;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A settings page: its {@link SettingsSection}s stacked from top to bottom in a scroll pane.
 */
public class SettingsPanel extends JPanel {

	private final JPanel sections = new JPanel();
	private final JScrollPane scrollPane = new JScrollPane(sections);

	public SettingsPanel() {
		super(new BorderLayout());
		sections.setLayout(new BoxLayout(sections, BoxLayout.Y_AXIS));
		add(scrollPane, BorderLayout.CENTER);
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}
}

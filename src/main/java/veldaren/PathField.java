package veldaren;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A labelled field holding a file path. What is typed becomes the path when the page is
 * confirmed with onOk().
 */
public class PathField extends JPanel {

	private final JTextField m_text;
	private String m_path;

	PathField(String label, String path) {
		super(new BorderLayout(5, 0));
		m_path = path;
		m_text = new JTextField(path, 30);
		add(new JLabel(label), BorderLayout.NORTH);
		add(m_text);
	}

	/** Takes the typed text, trimmed, as the path. */
	public void onOk() {
		m_path = m_text.getText().trim();
	}

	public String getPath() {
		return m_path;
	}
}

package trader.configuration.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A notice line at the top of a window or settings page: a message in a colour and a font style.
 */
public class ConfigPanel extends JPanel {
	private final JLabel label = new JLabel();

	private ConfigPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		add(label, BorderLayout.CENTER);
	}

	/** A notice with the message in the font style (a java.awt.Font style). */
	public static ConfigPanel create(String message, int style) {
		ConfigPanel panel = new ConfigPanel();
		panel.setMessage(message);
		panel.setStyle(style);
		return panel;
	}

	public String getMessage() {
		return label.getText();
	}

	public void setMessage(String message) {
		label.setText(message);
	}

	public void setColor(Color color) {
		label.setForeground(color);
	}

	public void setStyle(int style) {
		Font font = label.getFont();
		if (font != null) {
			label.setFont(font.deriveFont(style));
		}
	}
}

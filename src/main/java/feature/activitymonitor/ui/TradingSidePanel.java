package feature.activitymonitor.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.tag.ChainTag;

/**
 * The strip of action buttons beside a trading view, under its title. Each button tells the
 * panel's listener its action command.
 */
public class TradingSidePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private ActionListener m_listener;

	public TradingSidePanel(ChainTag title) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		setBorder(BorderFactory.createTitledBorder(title.getText()));
	}

	/** Adds a button with the tag's text that sends the command. */
	protected void addAction(ChainTag label, String command) {
		JButton button = new JButton(label.getText());
		button.setActionCommand(command);
		button.setAlignmentX(Component.CENTER_ALIGNMENT);
		if (m_listener != null) {
			button.addActionListener(m_listener);
		}
		add(button);
	}

	/** The listener that hears every button of the panel. */
	public void setPanelListener(ActionListener listener) {
		for (Component c : getComponents()) {
			if (c instanceof JButton) {
				if (m_listener != null) {
					((JButton) c).removeActionListener(m_listener);
				}
				if (listener != null) {
					((JButton) c).addActionListener(listener);
				}
			}
		}
		m_listener = listener;
	}

	public void setPanelFont(Font font) {
		setFont(font);
		for (Component c : getComponents()) {
			c.setFont(font);
		}
	}

	/** Lets go of the listener and the buttons. */
	public void destroy() {
		setPanelListener(null);
		removeAll();
	}
}

package trader.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import obtator.ji18n.Messages;

/**
 * The page that introduces a tool when it is first opened: the text of its message key.
 */
public class IntroPage extends JPanel {

	private static final long serialVersionUID = 1L;

	public IntroPage(String key) {
		super(new BorderLayout());
		JLabel text = new JLabel("<html>" + Messages.get(key) + "</html>", SwingConstants.CENTER);
		text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(text, BorderLayout.CENTER);
	}
}

package veldaren;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The caption that a window shows in its header: a title, and details beside it, both read from
 * the owner each time the title is updated.
 */
public abstract class CaptionDialog extends JPanel {
	private final Window owner;
	private final JLabel caption = new JLabel();
	private final JLabel details = new JLabel();
	private final boolean reset;

	/** @param reset whether each update also sets the owner's title to the caption */
	protected CaptionDialog(Window owner, boolean reset) {
		super(new BorderLayout(8, 0));
		this.owner = owner;
		setOpaque(false);
		add(caption, BorderLayout.WEST);
		add(details, BorderLayout.CENTER);
		this.reset = reset;
	}

	public abstract String getCaption();

	public abstract String getDetails();

	/** Takes the colors of the theme, such as "Classic". */
	public void setTheme(String theme) {
		java.awt.Color fg = UIManager.getColor(theme + ".CaptionDialog.foreground");
		if (fg != null) {
			caption.setForeground(fg);
			details.setForeground(fg);
		}
	}

	/** Reads the caption and details again. */
	public void updateTitle() {
		String text = getCaption();
		caption.setText(text);
		details.setText(getDetails());
		if (reset && owner instanceof java.awt.Frame && text != null) {
			((java.awt.Frame) owner).setTitle(text);
		}
	}
}

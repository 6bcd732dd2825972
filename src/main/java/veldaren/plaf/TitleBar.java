package veldaren.plaf;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** The title row of a tab window: the title, and whether the window's buttons and menu show. */
public class TitleBar extends JPanel {
	private final JLabel title = new JLabel();
	private boolean buttonsShown = true;
	private boolean menuShown = true;

	public TitleBar() {
		super(new BorderLayout());
		add(title, BorderLayout.CENTER);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	/** Shows or hides the window's buttons and its menu. */
	public void configure(boolean showButtons, boolean showMenu) {
		this.buttonsShown = showButtons;
		this.menuShown = showMenu;
		revalidate();
		repaint();
	}

	public void setTitleBorder(Border border) {
		title.setBorder(border);
	}
}

package veldaren;

import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

/**
 * A tabbed pane of the client, drawn with the look of its style.
 */
public class TwsTabbedPane extends JTabbedPane {
	private static final long serialVersionUID = 1L;
	private TabStyle style;

	/** Draws the tabs with the UI of the style. */
	public void setStyleUI(TabStyle style, TabbedPaneUI ui) {
		this.style = style;
		setUI(ui);
	}

	public TabStyle getStyle() {
		return style;
	}
}

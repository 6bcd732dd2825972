package talrenex;

import javax.swing.JPanel;

/**
 * A panel that updates itself when the font changes.
 */
abstract class FontAwarePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	abstract void onFontUpdate();
}

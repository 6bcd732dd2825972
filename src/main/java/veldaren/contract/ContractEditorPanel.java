package veldaren.contract;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import trader.tab.TabPage;

/**
 * A contract editor as a window holds it: the contract it shows, wrapped into the window's panel.
 */
public interface ContractEditorPanel extends ContractEditorComponent {

	/** Wraps the editor into the panel that a window shows. */
	static JPanel wrap(Component editor) {
		return ContractEditor.createPanel(editor);
	}

	/** The page the panel stands in, or null while it is in none. */
	static TabPage windowOf(JPanel panel) {
		java.awt.Window window = SwingUtilities.getWindowAncestor(panel);
		return window instanceof TabPage ? (TabPage) window : null;
	}
}

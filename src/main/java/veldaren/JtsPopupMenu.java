package veldaren;

import javax.swing.JPopupMenu;

/**
 * A popup menu of the client.
 */
public class JtsPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;
}

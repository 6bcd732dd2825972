package veldaren.plaf;

import javax.swing.CellRendererPane;

/**
 * The renderer pane of a table header look: it paints the header cells of that look.
 */
public class CellRendererPaneBase extends CellRendererPane {

	private static final long serialVersionUID = 1L;

	private final JtsLFTableHeaderUI m_headerUI;

	public CellRendererPaneBase(JtsLFTableHeaderUI headerUI) {
		m_headerUI = headerUI;
	}
}

package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel below the contract editor of a tabable view, where the view's option chain goes.
 */
public class ChainPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TabableController m_controller;

	public ChainPanel(TabableController controller) {
		super(new BorderLayout());
		setOpaque(false);
		m_controller = controller;
	}
}

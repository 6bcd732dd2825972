package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.contract.ContractEditor;

/**
 * The panel with the contract editor at the top of a tabable view.
 */
public class ContractPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TabableController m_controller;

	private final ContractEditor m_editor = new ContractEditor();

	public ContractPanel(TabableController controller) {
		super(new BorderLayout());
		setOpaque(false);
		m_controller = controller;
		add(m_editor, BorderLayout.CENTER);
	}

	public ContractEditor getEditor() {
		return m_editor;
	}

	public void destroy() {
		m_editor.destroy();
	}
}

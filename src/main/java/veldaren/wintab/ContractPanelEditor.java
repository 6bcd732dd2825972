package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.ContractSelectionModel;

import veldaren.contract.ContractPanel;

/**
 * The contract editor of a view: it shows the contract panel that its subclass makes for its
 * model's selection.
 */
public abstract class ContractPanelEditor extends JPanel {

	private final EditorModel model;
	private ContractPanel contractPanel;

	protected ContractPanelEditor(EditorModel model) {
		super(new BorderLayout());
		this.model = model;
	}

	protected abstract ContractPanel createContractPanel(ContractSelectionModel selection);

	public ContractPanel getContractPanel() {
		if (contractPanel == null) {
			contractPanel = createContractPanel(model.getSelectionModel());
			add(contractPanel, BorderLayout.CENTER);
		}
		return contractPanel;
	}
}

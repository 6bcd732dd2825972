package veldaren.wintab;

import feature.company.fundamentals.logic.ContractSelectionModel;

/**
 * The model of a contract editor: the contract it has selected.
 */
public class EditorModel {

	private final ContractSelectionModel selection = new ContractSelectionModel();

	public ContractSelectionModel getSelectionModel() {
		return selection;
	}
}

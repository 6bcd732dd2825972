package feature.crossentry;

import jclient.Article;

import veldaren.contract.ContractEditor;

/**
 * The contract part of the cross entry panel: its contract editor, which shows the contract the
 * entry's quote listener hands on.
 */
class EntryPanel {
	private final ContractEditor editor;

	EntryPanel(ContractEditor editor) {
		this.editor = editor;
	}

	/** The model of the contract shown: the panel itself. */
	EntryPanel contractModel() {
		return this;
	}

	/** Shows the contract in the editor. */
	void update(Article contract) {
		editor.setContract(contract);
	}
}

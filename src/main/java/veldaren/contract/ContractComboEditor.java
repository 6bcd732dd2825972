package veldaren.contract;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of a contract box: the text the user typed, before it names a contract.
 */
public class ContractComboEditor extends BasicComboBoxEditor {

	public String getEnteredText() {
		return editor.getText();
	}
}

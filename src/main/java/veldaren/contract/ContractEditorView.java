package veldaren.contract;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.Article;

/**
 * Shows a contract editor in a window, editable or only showing its contract.
 */
public class ContractEditorView extends JPanel {

    private final ContractEditor editor;

    public ContractEditorView(ContractEditor editor, boolean editable) {
        super(new BorderLayout());
        this.editor = editor;
        setOpaque(false);
        editor.setEnabled(editable);
        add(editor, BorderLayout.CENTER);
    }

    public void setContract(Article contract) {
        editor.setContract(contract);
    }

    /** Takes the editor out of the view. */
    public void dispose() {
        remove(editor);
    }
}

/*
 * Wraps one contract editor that fills the panel and starts on the model's ticker.
 */
package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.contract.ContractEditor;

/**
 * The panel of a wintab model's contract editor.
 */
public class EditorPanel extends JPanel {

    private final ContractEditor editor = new ContractEditor();

    public EditorPanel(WintabModel model) {
        super(new BorderLayout());
        setOpaque(false);
        editor.setContract(model.getTicker());
        add(editor, BorderLayout.CENTER);
    }

    public ContractEditor getEditor() {
        return editor;
    }

    /**
     * Destroys the editor before removing it, so the panel holds no child once it is released.
     */
    public void destroy() {
        editor.destroy();
        removeAll();
    }
}

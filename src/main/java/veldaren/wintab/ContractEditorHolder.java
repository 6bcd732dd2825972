package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import obtator.trader.common.Disposable;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractSelector;

/**
 * Panel holding the contract editor of a window; it is destroyed together with its owner.
 */
public class ContractEditorHolder extends JPanel implements Disposable {

    private final ContractEditor editor = new ContractSelector();

    /** @param owner the presenter or scanner whose listeners destroy this holder */
    public ContractEditorHolder(Disposable owner) {
        super(new BorderLayout());
        setOpaque(false);
        add(editor, BorderLayout.CENTER);
    }

    public ContractEditor getEditor() {
        return editor;
    }

    @Override
    public void destroy() {
        editor.destroy();
        removeAll();
    }
}

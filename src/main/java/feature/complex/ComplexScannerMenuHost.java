/*
 * Contract editor host for a scanner: it exposes the scanner's content binder and editor through
 * ComplexScanner's package accessors, keeps the contract menu enabled and uses the STRATEGY menu
 * flavour.
 */
package feature.complex;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractEditorPanel;
import veldaren.wintab.ContentBinder;
import veldaren.wintab.ContractEditorHost;

class ComplexScannerMenuHost implements ContractEditorHost{

    ComplexScannerMenuHost(ComplexScanner owner) {
        this.owner = owner;
    }

    final ComplexScanner owner;

    @Override
    public ContentBinder getContentBinder() {
        // Fetched from the owner on each call instead of being copied at construction.
        return ComplexScanner.contentBinderOf(owner);
    }

    @Override
    public JComponent getComponent() {
        // The component and the editor are the same object, the editor inside the scanner's
        // holder.
        return ComplexScanner.editorHolderOf(owner).getEditor();
    }

    @Override
    public ContractEditorPanel getEditor() {
        return ComplexScanner.editorHolderOf(owner).getEditor();
    }

    @Override
    public boolean isMenuEnabled() {
        return true;
    }

    @Override
    public ContractMenuFlavour getMenuFlavour() {
        return ContractMenuFlavour.STRATEGY;
    }
}

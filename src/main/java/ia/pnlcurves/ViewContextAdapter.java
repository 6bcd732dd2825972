/*
 * Supplies the tab's editor context by delegating to the owning tab: the table model comes from
 * the tab, and both the plain component and the contract component are the editor's contract
 * panel. The context is always editable and uses the option contract menu.
 */
package ia.pnlcurves;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractPanel;
import veldaren.wintab.EditorTableModel;
import veldaren.wintab.ViewContext;

/**
 * Provides the table model and contract component of the {@link PnlCurvesTab},
 * with an editable option contract menu.
 */
class ViewContextAdapter implements ViewContext {

    final PnlCurvesTab owner;
    
    ViewContextAdapter( PnlCurvesTab owner) {
        this.owner = owner;
    }

    @Override
    public EditorTableModel getTableModel() {
        return PnlCurvesTab.getTableModel( owner);
    }
    
    @Override
    public JComponent getComponent() {
        return PnlCurvesTab.getEditor( owner).getContractPanel();
    }
    
    @Override
    public ContractPanel getContractComponent() {
        return PnlCurvesTab.getEditor( owner).getContractPanel();
    }
    
    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public ContractMenuFlavour getMenuFlavour() {
        return ContractMenuFlavour.OPTION;
    }
    
}

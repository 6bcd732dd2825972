/*
 * On each item event it receives, selection or deselection alike, tells the selector's table model
 * that all its data changed. That notifies the model's registered listeners.
 */
package portfolio.model;

import java.awt.event.ItemEvent;

class ItemChangeListener implements java.awt.event.ItemListener {
    final PositionsTransferWizard model;
    final TransferGroupSelector owner;
    
    
    ItemChangeListener(TransferGroupSelector owner, 
            PositionsTransferWizard model) 
    {
        this.owner = owner;
        this.model = model;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        TransferGroupSelector.getTableModel(owner).fireTableDataChanged();
    }
}

/*
 * Registers the selector's table listener on the selector's table model when run.
 */
package portfolio.model;

class AddTableListenerTask implements Runnable {
    final PositionsTransferWizard model;
    final TransferGroupSelector owner;
    
    
    AddTableListenerTask(TransferGroupSelector owner, 
            PositionsTransferWizard model) 
    {
        this.owner = owner;
        this.model = model;
    }
    
    @Override
    public void run() {
        // Both the table model and the listener are fetched when the task runs, not when it is
        // built.
        TransferGroupSelector.getTableModel(owner)
                .addTableModelListener(TransferGroupSelector.getTableListener(owner));
    }
}

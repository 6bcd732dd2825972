package portfolio.model;

/**
 * When run, registers the selector's table listener on its table model.
 */
class AddTableListenerTask implements Runnable {
    final PositionsTransferWizard model;
    final AccountSelector owner;
    
    
    AddTableListenerTask(AccountSelector owner, 
            PositionsTransferWizard model) 
    {
        this.owner = owner;
        this.model = model;
    }
    
    @Override
    public void run() {
        AccountSelector.getTableModel(owner)
                .addTableModelListener(AccountSelector.getTableListener(owner));
    }
}

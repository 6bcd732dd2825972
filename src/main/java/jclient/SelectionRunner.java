/*
 * Runnable holding a selection change event that, when run, passes it with the owning
 * SelectionHandler to SelectionHandler.applySelection.
 */
package jclient;

class SelectionRunner implements Runnable {

    final SelectionHandler owner;
    final pelbetec.selection.SelectionChangeEvent contract;
    
    SelectionRunner(SelectionHandler owner, pelbetec.selection.SelectionChangeEvent contract) {
        this.owner = owner;
        this.contract = contract;
    }

    @Override
    public void run() {
        SelectionHandler.applySelection(owner, contract);
    }
    
}

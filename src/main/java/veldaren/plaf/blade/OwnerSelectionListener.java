/*
 * Passes each selected index from the model straight to the owner's selectTab, without any range
 * check.
 */
package veldaren.plaf.blade;

class OwnerSelectionListener implements TabColorListener {
    final BladeTabs owner;


    OwnerSelectionListener(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void selectionChanged(int index) {
        owner.selectTab(index);
    }
}

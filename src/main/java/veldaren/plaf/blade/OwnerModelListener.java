/*
 * Forwards both model events to the owning BladeTabs: structure changes to onTabsModelChanged and
 * color changes to onTabsColorChanged.
 */
package veldaren.plaf.blade;

class OwnerModelListener implements TabModelListener {
    final BladeTabs owner;


    OwnerModelListener(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void modelChanged() {
        owner.onTabsModelChanged();
    }


    @Override
    public void colorChanged() {
        owner.onTabsColorChanged();
    }
}

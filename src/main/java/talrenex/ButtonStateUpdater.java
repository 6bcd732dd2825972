/*
 * Keeps a move-list panel's up and down buttons enabled only while its model allows a move that
 * way. Both are rechecked on each contents change; added and removed intervals are ignored.
 */
package talrenex;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ButtonStateUpdater implements ListDataListener
{
    final MoveListPanel owner;
    
    ButtonStateUpdater(final MoveListPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void intervalAdded(final ListDataEvent listDataEvent) {
    }
    
    @Override
    public void intervalRemoved(final ListDataEvent listDataEvent) {
    }
    
    @Override
    public void contentsChanged(final ListDataEvent listDataEvent) {
        MoveListPanel.getUpButton(this.owner).setEnabled(MoveListPanel.getModel(this.owner).canMove(true));
        MoveListPanel.getDownButton(this.owner).setEnabled(MoveListPanel.getModel(this.owner).canMove(false));
    }
}

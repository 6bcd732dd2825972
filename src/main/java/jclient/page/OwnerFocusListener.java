/*
 * Focus listener that runs the owner panel's focus-gained handling, except when focus arrives from
 * the component linked to that owner.
 */
package jclient.page;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OwnerFocusListener extends FocusAdapter {
    final FocusablePanel owner;

    OwnerFocusListener(FocusablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getOppositeComponent() != FocusablePanel.getLinkedComponent(owner)) {
            FocusablePanel.handleFocusGained(owner);
        }
    }
}

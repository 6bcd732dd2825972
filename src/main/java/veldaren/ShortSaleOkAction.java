package veldaren;

import java.awt.event.ActionEvent;

import jclient.ShortSaleSlot;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

/**
 * Button action of the short sale dialog. Confirms the short sale as the order asks it (what the slot
 * then reserves is set from what is available once confirmed) and closes the dialog.
 */
class ShortSaleOkAction extends ChainAction {
    private final ShortSaleSlotDialog dialog;
    private final ShortSaleSlot slot;

    ShortSaleOkAction(ShortSaleSlotDialog dialog, ChainTags tag, ShortSaleSlot slot) {
        super(tag.getText());
        this.dialog = dialog;
        this.slot = slot;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        slot.setReserved(slot.getRequested());
        dialog.dispose();
    }
}

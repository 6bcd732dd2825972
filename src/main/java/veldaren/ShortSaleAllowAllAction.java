package veldaren;

import java.awt.event.ActionEvent;

import jclient.ShortSaleSlot;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

/** Button action of the short sale dialog. Reserves all the shares the order asks for, beyond what is available, and closes the dialog. */
class ShortSaleAllowAllAction extends ChainAction {
    private final ShortSaleSlotDialog dialog;
    private final ShortSaleSlot slot;

    ShortSaleAllowAllAction(ShortSaleSlotDialog dialog, ChainTags tag, ShortSaleSlot slot) {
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

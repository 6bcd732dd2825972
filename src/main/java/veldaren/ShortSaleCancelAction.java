package veldaren;

import java.awt.event.ActionEvent;

import jclient.ShortSaleSlot;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

/** Button action of the short sale dialog. Reserves nothing, so the order is not confirmed, and closes the dialog. */
class ShortSaleCancelAction extends ChainAction {
    private final ShortSaleSlotDialog dialog;
    private final ShortSaleSlot slot;

    ShortSaleCancelAction(ShortSaleSlotDialog dialog, ChainTags tag, ShortSaleSlot slot) {
        super(tag.getText());
        this.dialog = dialog;
        this.slot = slot;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        slot.setReserved(0);
        dialog.dispose();
    }
}

package veldaren;

import jclient.Order;
import jclient.ShortSaleConfirmListener;
import jclient.ShortSaleSlot;

/**
 * Asks the user to confirm a short sale whose order wants more shares than the slot has
 * available, through the modal {@link ShortSaleSlotDialog}.
 */
public final class ShortSaleConfirmer {

    private ShortSaleConfirmer() {
    }

    /**
     * Shows the short sale dialog for the order's slot and returns whether the user left a
     * non-zero reservation on it; the listener hears the same answer.
     */
    public static boolean confirm(Order order, ShortSaleSlot slot, ShortSaleConfirmListener listener,
            int originalSize, boolean silent, String description) {
        boolean confirmed = ShortSaleSlotDialog.showDialog(slot);
        listener.onAnswer(confirmed);
        return confirmed;
    }
}

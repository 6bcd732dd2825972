/*
 * Runs when a contract lookup finishes. It asks the order's short sale allocator for a quantity
 * and compares it with what the order's short sale slot has available. It then either records the
 * quantity as requested, or updates the slot and asks for confirmation. The UpdateCallback finally
 * receives the confirmation result, or true when no confirmation was needed.
 */
package jclient;

import veldaren.ShortSaleConfirmer;
import optionmodel.order.ContractCallback;

/**
 * Allocates the short sale slot for the resolved contract and reports the result.
 */
class OrderSlotUpdater implements ContractCallback {

    private final Order originalOrder;

    private final int originalLastIndex;

    private final UpdateCallback callback;

    OrderSlotUpdater(Order oo, int li, UpdateCallback c) {
        originalOrder = oo;
        originalLastIndex = li;
        callback = c;
    }

    @Override
    public void onResult(Article p) {
        boolean fillOk = true;
        // With a null article nothing is allocated and the count stays 0, so unless the slot's
        // availability is negative the slot just records 0 as requested.
        int lastIndex = 0;

        ShortSaleAllocationListener callback2 = new ShortSaleAllocationListener(this);

        if (p != null) {
            lastIndex = originalOrder.session().shortSaleAllocator().allocate(originalOrder, callback2, p);
        }

        ShortSaleSlot ssd = Order.shortSaleSlot(originalOrder);


        if (AppContext.flowFlag == 0) {
            if (ssd.getAvailable() < lastIndex) {

                ShortSaleConfirmListener orderDesubscriptionCallback = new ShortSaleConfirmListener(this, lastIndex);
                // The last argument is integer division: for example, 300 allocated over an
                // original 100 gives 3, and 50 over 100 gives 0; an original of 0 throws
                // ArithmeticException.
                Order.updateShortSale(originalOrder, Order.shortSaleSlot(originalOrder), 
                        lastIndex, lastIndex / originalLastIndex);

                fillOk = ShortSaleConfirmer.confirm(originalOrder, 
                        Order.shortSaleSlot(originalOrder), orderDesubscriptionCallback, 
                        originalLastIndex, false, p.getDescription());

                if (AppContext.flowFlag == 0) {
                    // After a confirmed fill on a tracked order, the reserved amount is set to
                    // whatever the slot currently shows as available.
                    if (fillOk) {
                        if (Order.isShortSaleTracked(originalOrder)) {
                            if (Order.shortSaleSlot(originalOrder) != null) {
                                Order.shortSaleSlot(originalOrder).setReserved(Order.shortSaleSlot(originalOrder).getAvailable());   
                            }
                        }
                    }
                }

            } else {
                Order.shortSaleSlot(originalOrder).setRequested(lastIndex);
            }

        } else {
            ssd.setRequested(lastIndex);
        }

        callback.onComplete(fillOk);
    }
}

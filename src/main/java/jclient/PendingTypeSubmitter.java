/*
 * Runnable that, for the owning OrderRepo, finds which pending types the context's pending order
 * list lacks for the current connection state, asks OrderRepo.collectFailed for failed orders of
 * those types, and resubmits them.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.PendingType;

class PendingTypeSubmitter implements Runnable {

    final OrderRepo owner;

    PendingTypeSubmitter(OrderRepo owner) {
        this.owner = owner;
    }

    /**
     * Collects the pending types missing from the pending order list and, when
     * there are failed orders, sends those types and then the failed orders.
     */
    @Override
    public void run() {
        int flag = AppContext.g_flag;
        List<PendingType> allrt = new ArrayList();

        // Connection state chooses the candidate types: ONLINE_PRIMARY and ONLINE_SECONDARY when
        // connected, OFFLINE when not. For example, connected with only ONLINE_PRIMARY already
        // listed leaves just ONLINE_SECONDARY.
        boolean connected = OrderRepo.getContext().getConfig().getConnectionState().isConnected();
        if (flag == 0) {
            if (connected) {
                if (OrderRepo.getContext().getPendingOrderList().find(PendingType.ONLINE_PRIMARY) == null) {
                    allrt.add(PendingType.ONLINE_PRIMARY);
                }
            }
        }

        if (flag == 0) {
            if (connected) {
                if (OrderRepo.getContext().getPendingOrderList().find(PendingType.ONLINE_SECONDARY) == null) {
                    allrt.add(PendingType.ONLINE_SECONDARY);
                }
            }
        }

        if (!connected) {
            if (OrderRepo.getContext().getPendingOrderList().find(PendingType.OFFLINE) == null) {
                allrt.add(PendingType.OFFLINE);
            }
        }

        // collectFailed receives the list even when it is empty.
        List<Order> failedrt = OrderRepo.collectFailed(owner, allrt);

        PendingType[] allrt2 = new PendingType[allrt.size()];
        allrt.toArray(allrt2);

        boolean isFailedRtEmpty = failedrt.isEmpty();

        if (flag == 0) {
            if (isFailedRtEmpty) {
                return;
            }

            PendingOrderList pol = OrderRepo.getContext().getPendingOrderList();
            // from here on the flag holds the result of sending the types
            isFailedRtEmpty = pol.sendTypes(allrt2);
        }

        // While AppContext.g_flag is zero, the orders are sent only when sendTypes returned true;
        // a false result ends the run here.
        if (!isFailedRtEmpty) {
            return;
        }

        PendingOrderList pol = OrderRepo.getContext().getPendingOrderList();
        Order[] failedrt2 = failedrt.toArray(new Order[failedrt.size()]);
        pol.sendOrders(failedrt2, true);
    }
}

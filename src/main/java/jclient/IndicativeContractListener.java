/*
 * Forwards the outcome of an indicative contract lookup to LiveOrderProcessor.applyContract,
 * always passing the stored processor, original article and ticket, and varying only the resolved
 * contract argument.
 */
package jclient;

import jhmds.ContractResolutionListener;
import trader.order.OrderTicket;

class IndicativeContractListener implements ContractResolutionListener {

    private final LiveOrderProcessor outerInstance;

    final private Article orderObject;

    final private OrderTicket targetOrder;

    IndicativeContractListener(LiveOrderProcessor o, Article original, 
            OrderTicket target) {
        outerInstance = o;
        orderObject = original;
        targetOrder = target;
    }

    @Override
    public void onContractResolved(Article c) {
        LiveOrderProcessor.applyContract(outerInstance, orderObject, c, targetOrder);
    }

    @Override
    public void onIndicativeContractNotRequired() {
        // When no indicative contract is needed, the original article is passed as both the
        // original and the resolved contract.
        LiveOrderProcessor.applyContract(outerInstance, orderObject, orderObject, targetOrder);
    }

    @Override
    public void onError(String err) {
        // On error the error text is dropped and Article.UNRESOLVED is passed as the resolved
        // contract.
        LiveOrderProcessor.applyContract(outerInstance, orderObject, Article.UNRESOLVED, targetOrder);
    }
}

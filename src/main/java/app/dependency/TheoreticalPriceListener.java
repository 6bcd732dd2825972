/*
 * Listens to one contract's theoretical price dependency. When it becomes READY, it copies that
 * contract's current price set into the set injected into the TpsChainNode.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.JalvaTra;

import calvarel.ia.TheoreticalPriceSet;

/** Listener that adds the theoretical prices to the injected price set once they are ready */
class TheoreticalPriceListener implements UpdateListener {

    final ContractID conid;
    final TpsChainNode owner;

    TheoreticalPriceListener(TpsChainNode node, ContractID contract) {
        owner = node;
        conid = contract;
    }

    @Override
    public void onUpdate(StatusEvent event) {
        // Events in any other state are ignored.
        if (event.getState() == DependencyState.READY) {
            TpsChainNode tnode = owner;
            TheoreticalPriceSet currValues = TpsChainNode.getPriceProvider(tnode).lookupPriceSet(conid);
            JalvaTra set = (JalvaTra) TpsChainNode.getPriceSetRef(tnode).get();
            // Nothing is added when the cache has no prices for the conid, or when no set is
            // injected or it was cleared by destroy.
            if (currValues != null && set != null) {
                set.addPrices(currValues);
            }
        }
    }
}

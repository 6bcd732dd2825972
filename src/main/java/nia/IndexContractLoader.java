/*
 * When run, requests the future chain for a contract id from the order model and gives the result
 * to a FutureListBuilder, which builds the index from the given template and stores it in the
 * service's contract store.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.IndexContract;

import jclient.AppContext;

/** Requests the futures of an index contract. */
class IndexContractLoader implements Runnable {

    IndexContractLoader(NiaService niaService, IndexContract index, ContractID contractID) {
        service = niaService;
        indexContract = index;
        contractId = contractID;
    }

    public void run() {
        final FutureListBuilder builder = new FutureListBuilder(service, indexContract);
        // Only the int conid goes into the request, while the IndexContract template goes to the
        // builder.
        AppContext.getInstance().getOrderModel().getFutureChains().request(contractId.getConid(), builder, null);
    }

    final IndexContract indexContract;
    final ContractID contractId;
    final NiaService service;
}

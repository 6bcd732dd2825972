/*
 * Contract resolver for one conid that stores the found contract in the owning
 * ContractDependencies, queries again while nothing is found, and reports errors to the owner only
 * for conids not yet resolved.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import ia.ref.ContractResolver;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractProvider;

import jutils.ChartUtils;

/**
 * Resolver that hands the queried contract to the owning contract dependencies.
 */
final class ConidQueryCallback extends ContractResolver {

	private final ContractDependencies owner;

    private final ContractID conid2;

    public ConidQueryCallback(ContractDependencies d, ContractID conid) {
        super(conid.getConid(), d);
        owner = d;
        conid2 = conid;
    }

    @Override
    public void onAllReady() {
        // The lookup order is the preferred contract, then the plain contract by conid, then the
        // contract this resolver obtained itself.
        ContractProvider contractProvider = AppContext.getInstance().getContractProvider();
        Article preferred = contractProvider.getPreferredContract(conid2.getConid());
        if (preferred == null) {
            ChartUtils.log("IA: Preferred ec is null " + conid2);
            preferred = contractProvider.getContract(conid2.getConid());
            if (preferred == null) {
                preferred = getContract();
            }
        }
        if (preferred != null) {
            owner.put(conid2, preferred);
            return;
        }
        // When every source is empty, the query is repeated only if the owner has not already
        // resolved this conid. This stops needless re-queries.
        if (!owner.isResolved(conid2)) {
            ChartUtils.logWarning("IA: Query again; Ec is missing " + conid2);
            resolve();
        }
    }

    @Override
    protected void logError(String error, Throwable e) {
        // An error after the owner already holds the conid is handled as a success path rather
        // than reported.
        if (owner.isResolved(conid2)) {
            onAllReady();
            return;
        }

        owner.notifyError(conid2, error);
    }
}

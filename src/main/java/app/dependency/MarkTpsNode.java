/*
 * Dependency that, for each conid, waits on both the mark price from its own MarkPriceCache and
 * the theoretical price chain of the same conid.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

/** Dependency that builds the dependency chain from mark price record and theoretical prices */
public class MarkTpsNode extends DependencyNode<ContractID> {

    private final TpsChainNode tpsChain;
    private final MarkPriceCache markPriceCache = new MarkPriceCache();

    public MarkTpsNode(TpsChainNode tpsProvider) {
        tpsChain = tpsProvider;
    }

    @Override
    protected String getTypeName() {
        return "marktpsPrc";
    }

    @Override
    protected DependencyItem createNode(ContractID conid) {
        // One combined node per conid. Readiness follows from the two child dependencies added
        // below.
        SimpleNode dependency = new MarkTpsDependency(this, conid);
        dependency.add(markPriceCache.getDependency(conid));
        dependency.add(tpsChain.getDependency(conid));
        return dependency;
    }

    static MarkPriceCache getMarkPriceCache(MarkTpsNode node) {
        return node.markPriceCache;
    }
}

/*
 * Resolves a conid's dependencies through its primary underlying. Contracts without a price
 * variance relation get the shared empty node. For the others, the underlying conid comes from the
 * relation. The result is a composite node that waits on the underlying's contract, its variance
 * data, and a nested node holding the underlying's mark price and theoretical price chain.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.PriceVarianceRules;
import ia.var.VarDataCache;

/**
 * Dependency that determines the primary underlying for a given conid using the price variance
 * relation and then builds the dependency chain for that underlying.
 */
public class PrimaryUndNode extends DependencyNode<ContractID> {

    public static final String PRIMARY_KEY = "PrimaryUnd";

    private final ContractDependencies owner;
    private final VarDataCache varAccess;
    private final MarkTpsNode markPrices;
    private final PriceVarianceRules priceVariance;
    private final TpsChainNode tpsChain;

    public PrimaryUndNode(ContractDependencies dependencies, VarDataCache varAccess, MarkTpsNode markPrices,
            PriceVarianceRules relations, TpsChainNode tpsChain) {
        owner = dependencies;
        this.varAccess = varAccess;
        this.markPrices = markPrices;
        priceVariance = relations;
        this.tpsChain = tpsChain;
    }


    @Override
    protected String getTypeName() {
        return PRIMARY_KEY;
    }

    @Override
    protected DependencyItem createNode(ContractID conid) {
        ContractID orig = conid;
        if (!priceVariance.hasRelation(orig)) {
            // No relation means nothing to wait for, so the shared EMPTY node is returned instead
            // of null, which would leave the key untracked.
            return DependencyNodes.EMPTY;
        }
        // All the dependencies below are taken for the primary underlying, not the original conid.
        // The original conid appears only in the node names.
        ContractID primary = new ContractID(priceVariance.getRelation(orig).primaryUndConid());
        CompositeNode dependency = new CompositeNode("PrimaryDpdChn_" + conid + "_" + primary);
        dependency.add(owner.getDependency(primary));
        dependency.add(varAccess.getDependency(primary.getConid()));
        CompositeNode priceDependency = new CompositeNode("PrimaryDpdTpsChn1" + conid + "_" + primary);
        // The simple node wraps the price composite, so the mark price and theoretical price chain
        // are nested one level under the main chain.
        SimpleNode markTps = new SimpleNode("PrimaryDpdTps" + conid + "_" + primary);
        markTps.add(priceDependency);
        dependency.add(markTps);
        priceDependency.add(markPrices.getDependency(primary));
        priceDependency.add(tpsChain.getDependency(primary));
        return dependency;
    }
}

/*
 * Builds one composite dependency per conid from the theoretical price dependencies of the
 * contract and each underlying in turn. Each element gets a listener that merges its prices into
 * an injected price set. The contract must already be resolved in ContractDependencies. The set
 * can be injected once and is cleared for good by destroy.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.JalvaTra;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jclient.Article;

import var.TheoreticalPriceCache;

/**
 * Dependency that builds a chain of theoretical price sets, one for the contract and one for
 * every underlying in its chain.
 */
public class TpsChainNode extends DependencyNode<ContractID> {

    private static final String TPS_KEY = "TpsChn";
    private final TheoreticalPriceCache priceProvider;
    /**
     * Holds at most one injected set. It is cleared on destroy.
     */
    private final AtomicReference<JalvaTra> theoreticalPrices = new AtomicReference<JalvaTra>();
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private final ContractDependencies owner;

    public TpsChainNode(TheoreticalPriceCache provider, ContractDependencies dependencies) {
        priceProvider = provider;
        owner = dependencies;
    }

    @Override
    protected String getTypeName() {
        return TPS_KEY;
    }

    @Override
    protected DependencyItem createNode(ContractID conid) {
        CompositeNode tpsChain = new CompositeNode();
        Article current = owner.get(conid);
        // Without a resolved contract the key fails at once, and null tells DependencyNode to
        // track no request.
        if (current == null) {
            notifyError(conid, "Valid EC not ready");
            return null;
        }
        // The loop walks from the contract through getUnderlying until null. For example, an
        // option on a stock adds two price dependencies, one for the option and one for the stock.
        while (true) {
            if (current == null) {
                break;
            }
            ContractID currentID = new ContractID(current.getConid());
            DependencyItem tps = priceProvider.getDependency(currentID);
            tpsChain.add(tps);

            current = current.getUnderlying();

            tps.addListener(new TheoreticalPriceListener(this, currentID));
        }

        return tpsChain;
    }

    @Override
    public void destroy() {
        // The flag is set before the reference is cleared, so setPriceSet sees it and does not
        // store a new set.
        destroyed.set(true);
        theoreticalPrices.set(null);
        super.destroy();
    }

    /**
     * Injects the price set unless one is already set or this node is destroyed.
     */
    public void setPriceSet(JalvaTra set) {
        if (!destroyed.get()) {
            // Only the first set is kept; later calls leave an existing set in place.
            theoreticalPrices.compareAndSet(null, set);
            // A second check covers a destroy that ran between the first check and the
            // compareAndSet. It removes only the set stored here.
            if (destroyed.get()) {
                // destroy ran meanwhile; drop the set it could not see.
                theoreticalPrices.compareAndSet(set, null);
            }
        }
    }

    static TheoreticalPriceCache getPriceProvider(TpsChainNode node) {
        return node.priceProvider;
    }

    static AtomicReference getPriceSetRef(TpsChainNode node) {
        return node.theoreticalPrices;
    }
}

package pelbetec.privatehk;

import jclient.Article;
import jclient.ArticleListener;
import jclient.ContractCallback;

import elrelin.ContractDetailsResult;

/**
 * Resolves a contract def to its model.
 */
class ContractResolver implements ContractCallback {

    final private ArticleListener listener;

    /**
     * One listener per resolver, so the instance added to the contract can later be removed
     * through getListener.
     */
    ContractResolver(final OptionModelStressRun owner, final int i) {
        this.owner = owner;
        this.simulation = owner;
        this.index = i;
        this.listener = new ContractResolverListener(this);
    }

    /**
     * process ec requested.
     *
     * @param t the resolved contract details
     */
    @Override
    public void process(ContractDetailsResult t) {
        // Only the first contract of the result is resolved.
        Article instrument = OptionModelStressRun.application().contracts().resolve(t.contracts().get(0));
        // Stays attached until SimulationRunnable removes it after its last round.
        instrument.addListener(this.listener);

        this.owner.getOutput().write("EC resolved");
        // Requested after the output line; ModelResolvedListener receives the model for this
        // instrument.
        instrument.requestOptionModel(new ModelResolvedListener(this, instrument));
    }

    final int index;
    final OptionModelStressRun owner;
    /** The stress run whose log the model callback writes to. */
    final OptionModelStressRun simulation;

    /**
     * @return the listener
     */
    static ArticleListener getListener(
            ContractResolver contractResolver) {
        return contractResolver.listener;
    }
}

package app;

import com.ib.jolt.util.SingletonSupplier;

import ia.jalvatra.JalvaTra;

/**
 * Supplier for {@link JalvaTra}.
 */
class JalvaTraSupplier extends SingletonSupplier<JalvaTra> {

    /** The iasession context. */
    final RiskServices context;

    /**
     * Ctor.
     *
     * @param context
     */
    JalvaTraSupplier(final RiskServices context) {
        this.context = context;
    }

    /**
     * Creates the {@link JalvaTra} instance.
     *
     * @return a new {@link JalvaTra} instance.
     */
    @Override
    protected JalvaTra createInstance() {
        // The context getters are read only here, when the instance is built, so they must be
        // ready by then.
        return new ia.jalvatra.JalvaTra(
                context.getPortfolioService(),
                context.getVarAnalysis(),
                context.getDependencyHub(),
                context.getVarSettings(),
                context.getDependencyFactory(),
                context.getVarInfo(),
                context.getRefCache(),
                context.getDependencyEngine(),
                context.getRefManager());
    }

}

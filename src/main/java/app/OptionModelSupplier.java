package app;

import com.ib.jolt.util.SingletonSupplier;
import com.ib.nia.service.NiaService;

import optionmodel.OptionModel;

/**
 * Singleton-like supplier for {@link OptionModel}.
 */
class OptionModelSupplier extends SingletonSupplier<OptionModel> {

    /** The RiskServices context. */
    final RiskServices context;

    /**
     * Ctor.
     *
     * @param context the iasession context.
     */
    OptionModelSupplier(final RiskServices context) {
        this.context = context;
    }

    /**
     * Creates the OptionModel instance.
     *
     * @return a new OptionModel instance.
     */
    @Override
    protected OptionModel createInstance() {
        // The risk feed is fetched from the context when the model is created, so it must be
        // obtainable at that point.
        return new OptionModel(context.getNiaGateway(), context.getJalvaTra(), NiaService.getInstance());
    }
}

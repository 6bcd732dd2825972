package app;

import com.ib.jolt.util.SingletonSupplier;

import var.VolatilityCache;

class VarAnalysisSupplier extends SingletonSupplier<VolatilityCache> {

    final RiskServices session;
    
    VarAnalysisSupplier(RiskServices session) {
        this.session = session;
    }
    
    @Override
    protected VolatilityCache createInstance() {
        // The cache needs nothing of the session; VarInfo reads it, not the other way round.
        return new VolatilityCache();
    }
}

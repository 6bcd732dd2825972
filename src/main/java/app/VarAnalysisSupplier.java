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
        // Reads VarInfo through the session, which yields null unless the session is running.
        return new VolatilityCache(session.getVarInfo());
    }
}

package calvarel;

import com.ib.jolt.util.DontObfuscate;

/**
 * The trader side of the IA adapter (IaAdapterIf.getIaTrader).
 */
@DontObfuscate
public interface IaTraderIf {

    /** Why a hedge order could not be made (RiskNavAdapterIf.reportHedgeOrderCreationError). */
    enum HedgeOrderErrorCode {
    }
}

package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Receives the outcome of a volatility category lookup for a contract.
 */
public interface VolatilityCategoryListener {

    void onCategory(VolatilityCategory result);

    void onResolved(ContractID conId);

    void onError(ContractID conId, String errorMessage);
}

package sollerex;

import calvarel.ia.TheoreticalPriceSet;
import com.ib.jolt.ref.contract.ContractID;
import java.util.Map;

/**
 * Receives the theoretical price sets of a price scan request, or its cancellation.
 */
public interface PricescanResponseIf {

	void onPriceScanReady(PricescanRequestIf request, Map<ContractID,TheoreticalPriceSet> priceSets, Map<ContractID,String> errors);

	void onRequestCancelled(PricescanRequestIf request);
}

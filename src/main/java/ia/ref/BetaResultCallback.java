/*
 * Receives a reference contract's betas, keyed by contract, and its rejected contract ids.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.Set;

interface BetaResultCallback
{
	void onResolved( ContractID conid, Map< ContractID, Double > beta, Set< ContractID > rejectedIds );
}

/*
 * Turns ValueCache callbacks into two hooks: a value calls onPriceSet with the set alone, and an
 * error calls onPriceSetMissing with the key, dropping the message.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ValueListener;

import calvarel.ia.TheoreticalPriceSet;

public abstract class     TpsListener
	implements               ValueListener<ContractID, TheoreticalPriceSet>
{
	public abstract void onPriceSet(final TheoreticalPriceSet tps);
	public abstract void onPriceSetMissing(final ContractID under);

	@Override
	public void onValue(final ContractID under, final TheoreticalPriceSet val) {
		onPriceSet(val);
	}

	@Override
	public void onError(final ContractID under, final String errMsg) {
		onPriceSetMissing(under);
	}
}

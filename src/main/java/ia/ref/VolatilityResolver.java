package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ContractDependencies;

/**
 * Resolves the contract a volatility category is asked for: once the contract's hierarchy is
 * known the listener is told the contract is resolved; a failed look-up is its error.
 */
public class VolatilityResolver {

	private final ContractDependencies dependencies;

	public VolatilityResolver(ContractDependencies dependencies) {
		this.dependencies = dependencies;
	}

	public void resolve(final VolatilityCategoryListener listener, final ContractID conid) {
		new ContractResolver(conid.getConid(), dependencies) {
			@Override
			protected void onAllReady() {
				listener.onResolved(conid);
			}

			@Override
			protected void logError(String msg, Throwable t) {
				super.logError(msg, t);
				listener.onError(conid, msg);
			}
		}.resolve();
	}
}

package ia.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dependency.ContractDependencies;

import jclient.Article;

/**
 * The contract hierarchies a risk session has resolved: a contract is looked up and its hierarchy
 * loaded once, then put into the session's contract dependencies.
 */
public class RefCache implements Destroyable {

	private final ContractDependencies dependencies;
	private final Map<Integer, ContractResolver> resolving = new ConcurrentHashMap<Integer, ContractResolver>();

	public RefCache(ContractDependencies dependencies) {
		this.dependencies = dependencies;
	}

	/** Resolves the contract's hierarchy, unless it is known or being resolved already. */
	public void resolve(final int conid) {
		if (dependencies.isResolved(new ContractID(conid)) || resolving.containsKey(Integer.valueOf(conid))) {
			return;
		}
		ContractResolver resolver = new ContractResolver(conid, dependencies) {
			@Override
			protected void onAllReady() {
				resolving.remove(Integer.valueOf(conid));
				Article contract = getContract();
				if (contract != null) {
					dependencies.put(new ContractID(conid), contract);
				}
			}
		};
		resolving.put(Integer.valueOf(conid), resolver);
		resolver.resolve();
	}

	public void destroy() {
		resolving.clear();
	}
}

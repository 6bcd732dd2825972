package app.dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Article;

/**
 * The contracts the risk engine depends on, by contract id. A contract that is asked for and not
 * there yet is queried; a query that fails marks the id failed, so it is reported once.
 */
public class ContractDependencies extends DependencyCache<ContractID, Article> {

	private final QueryEngine queries = new QueryEngine(getTypeName());
	private final Set<ContractID> m_failed = Collections.synchronizedSet(new HashSet<ContractID>());

	@Override
	protected String getTypeName() {
		return "contract";
	}

	/** Queries the contract on the query thread; the answer is put here. */
	@Override
	protected void load(final ContractID conid) {
		queries.submit(new Runnable() {
			public void run() {
				new ConidQueryCallback(ContractDependencies.this, conid).resolve();
			}
		});
	}

	public boolean isResolved(ContractID conid) {
		return get(conid) != null;
	}

	/** Whether the contract is here already. */
	public boolean isCached(ContractID conid) {
		return get(conid) != null;
	}

	public boolean isFailed(ContractID conid) {
		return m_failed.contains(conid);
	}

	public void markFailed(ContractID conid) {
		m_failed.add(conid);
	}

	@Override
	public boolean put(ContractID conid, Article contract) {
		m_failed.remove(conid);
		return super.put(conid, contract);
	}
}

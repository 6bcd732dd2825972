package feature.spreadanalyzer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Article;

/**
 * Keeps the latest state of the contracts that a spread analysis reports: each contract as last
 * updated, and those whose price was last updated.
 */
public class SpreadAnalyzerState {

	private final Map<Integer, Article> m_contracts = new ConcurrentHashMap<Integer, Article>();

	private final Map<Integer, Article> m_priced = new ConcurrentHashMap<Integer, Article>();

	private volatile boolean m_busy;

	/** A load of the analysis started. */
	public void markBusy() {
		m_busy = true;
	}

	/** The analysis has drawn its answer. */
	public void markIdle() {
		m_busy = false;
	}

	public boolean isBusy() {
		return m_busy;
	}

	/** The contract's definition changed. */
	public void onContractUpdate(Article contract) {
		m_contracts.put(Integer.valueOf(contract.getConid()), contract);
	}

	/** The contract's price changed. */
	public void onPriceUpdate(Article contract) {
		m_priced.put(Integer.valueOf(contract.getConid()), contract);
	}

	/** The contract as last reported, or null. */
	public Article getContract(int conid) {
		Article a = m_priced.get(Integer.valueOf(conid));
		return a != null ? a : m_contracts.get(Integer.valueOf(conid));
	}
}

package feature.mt.shared.history;

/**
 * The adjustment history of a contract: the chain of contracts it is made of.
 */
public class HistoryEntry {

	private final ConidChain m_chain;

	public HistoryEntry(ConidChain chain) {
		m_chain = chain;
	}

	public ConidChain getChain() {
		return m_chain;
	}
}

package feature.mt.shared.history;

/**
 * The contract ids whose histories make up the history of a contract (the expired contracts of a
 * continuous future before the current one), oldest first.
 */
public class ConidChain {

	private final int[] m_conids;

	public ConidChain(int[] conids) {
		m_conids = conids.clone();
	}

	public int size() {
		return m_conids.length;
	}

	public int[] getConids() {
		return m_conids.clone();
	}
}

package belvalio;

import jxmlable.DontObfuscate;

/**
 * A pending offset that a desktop window still has to apply to its bounds.
 */
public class AdjustIbisConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private int m_offset;

	private boolean m_pending;

	public int getOffset() {
		return m_offset;
	}

	public void setOffset(int offset) {
		m_offset = offset;
	}

	public boolean isPending() {
		return m_pending;
	}

	public void setPending(boolean pending) {
		m_pending = pending;
	}
}

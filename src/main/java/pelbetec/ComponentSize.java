package pelbetec;

/**
 * The component sizes of a scale order: the size of the first component, of each one after it, and
 * the price increment between them.
 */
public class ComponentSize {

	private final int m_initSize;
	private final int m_subSize;
	private final double m_priceIncrement;

	public ComponentSize(int initSize, int subSize, double priceIncrement) {
		m_initSize = initSize;
		m_subSize = subSize;
		m_priceIncrement = priceIncrement;
	}

}

package feature.font;

/**
 * Size of a font type and whether it follows its parent font.
 */
public class FontTypeData {

	private final int m_size;

	private final boolean m_linked;

	public FontTypeData(int size, boolean linked) {
		m_size = size;
		m_linked = linked;
	}

	public int getSize() {
		return m_size;
	}

	/** A linked font follows the size changes of its parent font. */
	public boolean isLinked() {
		return m_linked;
	}
}

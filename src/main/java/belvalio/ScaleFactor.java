package belvalio;

import java.awt.Dimension;

/**
 * Factors by which a layout is scaled on each axis, with the font size delta that goes with them.
 */
public class ScaleFactor {

	/** No scaling. Callers compare against it by identity. */
	public static final ScaleFactor NULL = new ScaleFactor(1f, 1f);

	private final float m_xFactor;

	private final float m_yFactor;

	private int m_offset;

	public ScaleFactor(float xFactor, float yFactor) {
		m_xFactor = xFactor;
		m_yFactor = yFactor;
	}

	/** The same factor on both axes. */
	public ScaleFactor(float factor) {
		this(factor, factor);
	}

	public float getXFactor() {
		return m_xFactor;
	}

	public float getYFactor() {
		return m_yFactor;
	}

	/** Sets the font size delta that goes with this scale. */
	public void setOffset(int offset) {
		m_offset = offset;
	}

	public int getFontDelta() {
		return m_offset;
	}

	public Dimension scale(Dimension d) {
		return new Dimension((int) Math.ceil(d.width * m_xFactor), (int) Math.ceil(d.height * m_yFactor));
	}
}

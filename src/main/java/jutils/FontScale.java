package jutils;

/**
 * Width and height factors of one font over another.
 */
public class FontScale {

	private final float m_widthScale;

	private final float m_heightScale;

	public FontScale(float widthScale, float heightScale) {
		m_widthScale = widthScale;
		m_heightScale = heightScale;
	}

	public float getWidthScale() {
		return m_widthScale;
	}

	public float getHeightScale() {
		return m_heightScale;
	}
}

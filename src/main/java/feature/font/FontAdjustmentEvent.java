package feature.font;

import jutils.FontScale;

/**
 * A font type is about to change by the given scale.
 */
public class FontAdjustmentEvent extends FontAdjustmentParameters {

	private final FontType m_fontType;

	private final FontScale m_scale;

	private final FontAdjustmentScope m_scope;

	public FontAdjustmentEvent(FontType fontType, FontScale scale, FontAdjustmentScope scope) {
		m_fontType = fontType;
		m_scale = scale;
		m_scope = scope;
	}
}

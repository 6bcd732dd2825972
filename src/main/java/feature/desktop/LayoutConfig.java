package feature.desktop;

import java.awt.Insets;

/**
 * The border a desktop leaves around its frames.
 */
public class LayoutConfig {

	/** The border desktops are laid out with by default. */
	public static final LayoutConfig DEFAULT = new LayoutConfig(new Insets(2, 2, 2, 2));

	/** The border in use now. */
	public static final LayoutConfig CURRENT = DEFAULT;

	private final Insets m_insets;

	public LayoutConfig(Insets insets) {
		m_insets = insets;
	}

	/** A copy of the insets, so callers can change theirs. */
	public Insets getInsets() {
		return (Insets) m_insets.clone();
	}
}

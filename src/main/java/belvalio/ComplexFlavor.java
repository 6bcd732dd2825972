package belvalio;

import trader.constrained.ConstrainedFrameOption;

/**
 * The kinds of complex scanner windows. The window name is what the content stores.
 */
public enum ComplexFlavor {
	COMPLEX_SCANNER("Complex Scanner");

	private final String m_windowName;

	private ComplexFlavor(String windowName) {
		m_windowName = windowName;
	}

	public String windowName() {
		return m_windowName;
	}

	/** The flavor stored under the window name, or null for an unknown name. */
	public static ComplexFlavor fromWindowName(String windowName) {
		for (ComplexFlavor f : values()) {
			if (f.m_windowName.equals(windowName)) {
				return f;
			}
		}
		return null;
	}

	/** Complex scanner windows are not constrained to one frame. */
	public ConstrainedFrameOption frameOption() {
		return null;
	}

	/** The key under which the use of the flavor is recorded. */
	public String featureTag() {
		return m_windowName;
	}
}

package belvalio;

import feature.complex.ComplexScannerWindowFactory;

import pelbetec.selection.Context;

import scanner.ScanType;

import trader.common.ColorScheme;
import trader.common.TabIcon;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.constrained.ConstrainedFrameOption;

/**
 * The kinds of complex scanner windows. The window name is what the content stores.
 */
public enum ComplexFlavor {
	COMPLEX_SCANNER("Complex Scanner");

	private final String m_windowName;
	private ComplexScannerWindowFactory m_windowFactory;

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

	/** The selection context of the flavor's windows; complex scanners have none of their own. */
	public Context context() {
		return Context.UNKNOWN;
	}

	/** The tag the flavor's windows are titled with. */
	public ChainTag tag() {
		return ChainTags.COMPLEX_SCANNER;
	}

	/** What the flavor's windows scan for. */
	public ScanType scanType() {
		return ScanType.COMPLEX;
	}

	/** The one factory of the flavor's windows, made when first asked for. */
	public synchronized ComplexScannerWindowFactory windowFactory() {
		if (m_windowFactory == null) {
			m_windowFactory = new ComplexScannerWindowFactory(this);
		}
		return m_windowFactory;
	}

	/** The icon of the flavor's tabs. */
	public TabIcon iconImage() {
		return ColorScheme.DEFAULT_ICON;
	}

	/** The key under which the use of the flavor is recorded. */
	public String featureTag() {
		return m_windowName;
	}
}

package feature.mainwin;

import jxmlable.DontObfuscate;

import belvalio.ExtendedConfiguration;

/**
 * The kind of main window a window configuration holds.
 */
public class MainWinConfiguration extends ExtendedConfiguration implements DontObfuscate {

	private final MainWinType m_type;

	public MainWinConfiguration(MainWinType type) {
		m_type = type;
	}

	public MainWinType getType() {
		return m_type;
	}

	@Override
	public String toString() {
		return "MainWin " + m_type;
	}
}

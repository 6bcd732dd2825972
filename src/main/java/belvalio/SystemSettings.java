package belvalio;

import jxmlable.DontObfuscate;

/**
 * Settings of the whole installation: the automatic export of executions.
 */
public class SystemSettings implements DontObfuscate {

	private boolean m_autoExportEnabled;

	private String m_autoExportFormat;

	private String m_autoExportFileName;

	private String m_autoExportPath;

	/** Minutes between two exports. */
	private int m_autoExportInterval;

	private String m_exportEncoding;

	public boolean isAutoExportEnabled() {
		return m_autoExportEnabled;
	}

	public String getAutoExportFormat() {
		return m_autoExportFormat;
	}

	public String getAutoExportFileName() {
		return m_autoExportFileName;
	}

	public String getAutoExportPath() {
		return m_autoExportPath;
	}

	public int getAutoExportInterval() {
		return m_autoExportInterval;
	}

	public String getExportEncoding() {
		return m_exportEncoding;
	}
}

package belvalio;

import jxmlable.DontObfuscate;

import talrenex.ExecTableColumnCollection;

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

	/** The columns the export writes. */
	private final ExecTableColumnCollection m_columnSettings = new ExecTableColumnCollection();

	/** The indexes of the exported columns, in the order they are written. */
	private int[] m_columnOrder = new int[0];

	/** The options of the export format, such as its separator. */
	private String m_exportFormatOptions;

	/** Which executions the export writes. */
	private int m_exportMode;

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

	/**
	 * Sets the automatic export: on or off, the file the executions are exported to (its name is
	 * the file name of the path) and the minutes between two exports.
	 */
	public void setAutoExport(boolean enabled, String path, int interval) {
		m_autoExportEnabled = enabled;
		m_autoExportPath = path;
		m_autoExportFileName = path == null ? null : new java.io.File(path).getName();
		m_autoExportFormat = "TXT";
		m_autoExportInterval = interval;
	}

	public void setColumnOrder(int[] columnOrder) {
		m_columnOrder = columnOrder.clone();
	}

	public ExecTableColumnCollection getColumnSettings() {
		return m_columnSettings;
	}

	public int[] getColumnOrder() {
		return m_columnOrder;
	}

	public String getExportFormatOptions() {
		return m_exportFormatOptions;
	}

	public int getExportMode() {
		return m_exportMode;
	}
}

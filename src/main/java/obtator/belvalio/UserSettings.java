package obtator.belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import obtator.jutils.AppLog;

/**
 * The user's ini file: "[Section]" lines, each followed by its "key=value" lines. The current ini
 * lies in the chosen settings folder; the original one in the default folder, where the choice
 * of folder and the proxy are kept across runs.
 */
public class UserSettings {

	private static final String LOGON = "Logon";
	private static final String PROXY = "Proxy";

	private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	/** Reads the ini; a missing or unreadable file leaves the settings empty. */
	public void load(String iniPath) {
		sections.clear();
		File file = new File(iniPath);
		if (!file.exists()) {
			return;
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				Map<String, String> section = null;
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					line = line.trim();
					int eq = line.indexOf('=');
					if (line.startsWith("[") && line.endsWith("]")) {
						section = section(line.substring(1, line.length() - 1));
					} else if (section != null && eq > 0) {
						section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			AppLog.logException("Read file " + iniPath + " failed", e);
		}
	}

	private void save(String iniPath) {
		File file = new File(iniPath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			try {
				for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
					out.println("[" + s.getKey() + "]");
					for (Map.Entry<String, String> e : s.getValue().entrySet()) {
						out.println(e.getKey() + "=" + e.getValue());
					}
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			AppLog.logException("Write file " + iniPath + " failed", e);
		}
	}

	private String get(String section, String key, String defaultValue) {
		Map<String, String> s = sections.get(section);
		String value = s == null ? null : s.get(key);
		return value != null ? value : defaultValue;
	}

	private void put(String section, String key, String value) {
		section(section).put(key, value);
	}

	private Map<String, String> section(String name) {
		Map<String, String> s = sections.get(name);
		if (s == null) {
			s = new LinkedHashMap<String, String>();
			sections.put(name, s);
		}
		return s;
	}

	private static UserSettings read(String iniPath) {
		UserSettings s = new UserSettings();
		s.load(iniPath);
		return s;
	}

	private static synchronized void write(String iniPath, String section, String key, String value) {
		UserSettings s = read(iniPath);
		s.put(section, key, value);
		s.save(iniPath);
	}

	/** The ini of the current settings folder. */
	public static String getIniPath() {
		return SettingsLocation.getDir() + File.separator + SettingsLocation.INI_NAME;
	}

	/** The ini of the default settings folder. */
	public static String getOriginalIniPath() {
		return SettingsLocation.getDefaultDir() + File.separator + SettingsLocation.INI_NAME;
	}

	public static boolean hasOriginalIni() {
		return new File(getOriginalIniPath()).exists();
	}

	/** Creates the original ini, empty, when it does not exist yet. */
	public static void initOriginalIni() {
		if (!hasOriginalIni()) {
			new UserSettings().save(getOriginalIniPath());
		}
	}

	public static synchronized String getValue(String section, String key, String defaultValue) {
		return read(getIniPath()).get(section, key, defaultValue);
	}

	public static void setValue(String section, String key, String value) {
		write(getIniPath(), section, key, value);
	}

	public static String getColorPalette(String iniPath) {
		return read(iniPath).get(LOGON, "ColorPalette", "classic");
	}

	/** The stored proxy host, or null when none is stored. */
	public static String getStoredProxy(String iniPath) {
		return read(iniPath).get(PROXY, "Host", null);
	}

	/** Host, port and the no-internet flag, in that order. */
	public static ProxyInfo[] getProxyInfo(String iniPath) {
		UserSettings s = read(iniPath);
		return new ProxyInfo[] { new ProxyInfo(s.get(PROXY, "Host", "")), new ProxyInfo(s.get(PROXY, "Port", "0")),
				new ProxyInfo(s.get(PROXY, "NoInternet", "false")) };
	}

	public static synchronized void saveProxy(String iniPath, String host, int port, boolean noInternet) {
		UserSettings s = read(iniPath);
		s.put(PROXY, "Host", host == null ? "" : host);
		s.put(PROXY, "Port", Integer.toString(port));
		s.put(PROXY, "NoInternet", Boolean.toString(noInternet));
		s.save(iniPath);
	}

	public static boolean wasNoInternetShown(String iniPath) {
		return Boolean.parseBoolean(read(iniPath).get(LOGON, "NoInternetShown", "false"));
	}

	public static void markNoInternetShown(String iniPath) {
		write(iniPath, LOGON, "NoInternetShown", "true");
	}

	public static void writeSettingsDir(String iniPath, String dir) {
		write(iniPath, LOGON, "SettingsDir", dir);
	}

	/** Remembers the chosen settings folder in the original ini, for the next start. */
	public static void selectSettingsDir(String dir) {
		if (dir != null) {
			writeSettingsDir(getOriginalIniPath(), dir);
		}
	}
}

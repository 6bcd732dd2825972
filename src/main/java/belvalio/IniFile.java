/*
 * Reads an ini file of [section] headers and key=value lines into one Properties per section name.
 * It also keeps a default instance, made on the first call and read from the settings directory.
 * The static getBoolean and getInt look keys up in that default file. They fall back to the
 * caller's default when the section, the key or a parsable value is missing.
 */
package belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * An ini file of [sections] with key=value lines. The default one lies in the settings directory.
 */
public class IniFile {

	private static final String DEFAULT_NAME = Settings.ROOT + ".ini";

	private static IniFile s_default;

	private final Map<String, Properties> m_sections = new HashMap<String, Properties>();

	/** Reads the file; a missing file gives an empty one. */
	public IniFile(File file) {
		// A missing path or a directory leaves the file with no sections, so every lookup returns
		// null.
		if (!file.isFile()) {
			return;
		}
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
				// Lines that come before any header are stored in an unnamed section.
				Properties section = section("");
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					line = line.trim();
					if (line.startsWith("[") && line.endsWith("]")) {
						section = section(line.substring(1, line.length() - 1).trim());
					} else if (line.length() > 0 && !line.startsWith(";") && line.indexOf('=') > 0) {
						int eq = line.indexOf('=');
						section.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A read error drops everything read so far, so the file ends up empty rather than
			// half read.
			m_sections.clear();
		}
	}

	private Properties section(String name) {
		Properties p = m_sections.get(name);
		if (p == null) {
			p = new Properties();
			m_sections.put(name, p);
		}
		return p;
	}

	public static synchronized IniFile getDefault() {
		if (s_default == null) {
			s_default = new IniFile(new File(Settings.getFilePath(DEFAULT_NAME)));
		}
		return s_default;
	}

	/** The entries of the file's Display section. */
	public static Properties getDisplayOptions(IniFile file) {
		// Goes through section(), so asking for it creates an empty Display section when the file
		// has none.
		return file.section("Display");
	}

	private String get(String section, String key) {
		Properties p = m_sections.get(section);
		return p == null ? null : p.getProperty(key);
	}

	public static boolean getBoolean(String section, String key, boolean def) {
		String v = getDefault().get(section, key);
		// A present value counts as true only for "true" in any case or for "1"; any other value
		// gives false.
		return v == null ? def : Boolean.parseBoolean(v) || "1".equals(v);
	}

	public static int getInt(String section, String key, int def) {
		String v = getDefault().get(section, key);
		if (v == null) {
			return def;
		}
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return def;
		}
	}
}

package feature.error;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import jutils.ChartUtils;

/**
 * The files that the next error report carries, by name. A file that may change before the
 * report goes is copied at once.
 */
public final class ReportFiles {
	private static final Map<String, File> FILES = new LinkedHashMap<String, File>();

	private ReportFiles() {
	}

	public static synchronized void add(String name, File file, boolean copy) {
		File kept = file;
		if (copy) {
			try {
				kept = File.createTempFile(name, ".report");
				kept.deleteOnExit();
				InputStream in = new FileInputStream(file);
				try {
					OutputStream out = new FileOutputStream(kept);
					try {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				ChartUtils.logError("Cannot copy " + file + " for the report", e);
				kept = file;
			}
		}
		FILES.put(name, kept);
	}

	/** The files kept for the next report, in the order they were added. */
	public static synchronized File[] files() {
		return FILES.values().toArray(new File[0]);
	}
}

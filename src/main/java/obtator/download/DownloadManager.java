package obtator.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import obtator.download.util.DownloadStatus;
import obtator.jutils.AppLog;

/**
 * Keeps the application files current. The source is the "download.source" property, a URL that
 * the files of the class path are fetched from by name; without it the files are taken as they
 * are.
 */
public final class DownloadManager {
	private DownloadManager() {
	}

	public static String getSource() {
		return System.getProperty("download.source");
	}

	public static DownloadStatus getStatus() {
		return new DownloadStatus(System.getProperty("java.class.path", ""), getSource() == null || Boolean.getBoolean("download.done"));
	}

	/** Fetches each class path jar from the source into a folder beside it, for the next start. */
	public static void update(String source) {
		boolean done = true;
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			File file = new File(entry);
			if (!file.isFile()) {
				continue;
			}
			File target = new File(file.getParentFile(), "update" + File.separator + file.getName());
			target.getParentFile().mkdirs();
			try (InputStream in = new URL(source + "/" + file.getName()).openStream();
					OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} catch (Exception e) {
				AppLog.logException("Download of " + file.getName() + " failed", e);
				target.delete();
				done = false;
			}
		}
		System.setProperty("download.done", String.valueOf(done));
	}
}

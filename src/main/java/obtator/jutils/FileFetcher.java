package obtator.jutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Copies a file from a server into a local file, then hands over to a task.
 */
public final class FileFetcher {

	private FileFetcher() {
	}

	/**
	 * Fetches the file of the local path's name from the base URL into the local path, on the
	 * calling thread. The task does its work once the file is in place; a failure is reported to
	 * it as a message instead.
	 */
	public static void fetch(String baseUrl, String localPath, BackgroundTask task) {
		File target = new File(localPath);
		try {
			InputStream in = new URL(new URL(baseUrl), target.getName()).openStream();
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			task.onMessage("Cannot fetch " + target.getName() + " from " + baseUrl + ": " + e);
			return;
		}
		task.doWork(100);
	}
}

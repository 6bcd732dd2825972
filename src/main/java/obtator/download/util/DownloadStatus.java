package obtator.download.util;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Whether the application's files are all there, and whether they match the download source.
 */
public class DownloadStatus {
	private final List<String> missing = new ArrayList<String>();
	private final boolean upToDate;

	/** Checks each file of the class path. */
	public DownloadStatus(String classPath, boolean upToDate) {
		for (String entry : classPath.split(File.pathSeparator)) {
			if (entry.length() > 0 && !new File(entry).exists()) {
				this.missing.add(entry);
			}
		}
		this.upToDate = upToDate;
	}

	public boolean hasAllFiles() {
		return this.missing.isEmpty();
	}

	public boolean isUpToDate() {
		return this.upToDate;
	}

	public void printMissingFiles(PrintStream out) {
		for (String file : this.missing) {
			out.println("Missing: " + file);
		}
	}
}

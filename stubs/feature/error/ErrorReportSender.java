// Stand-in for the sender of error reports to the support service, which can't be had here:
// nothing leaves the machine. A report is a folder below the one the setting upload.dir names
// (by default "uploads" in the user's home), holding a copy of each file of the report.
package feature.error;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Sends an error report of some files. */
public final class ErrorReportSender {
	private ErrorReportSender() {
	}

	/** Sends the files; null sends those kept for the next report. Gives the report's folder. */
	public static File send(File... files) throws IOException {
		File[] sent = files != null ? files : ReportFiles.files();
		if (sent.length == 0) {
			throw new IOException("No files for the error report");
		}
		File base = new File(System.getProperty("upload.dir", new File(System.getProperty("user.home"), "uploads").getPath()));
		File report = new File(new File(base, "error-reports"), "report-" + System.currentTimeMillis());
		if (!report.mkdirs()) {
			throw new IOException("Cannot create " + report);
		}
		for (File file : sent) {
			Files.copy(file.toPath(), new File(report, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return report;
	}
}

// Stand-in for the upload service, which can't be had here: nothing leaves the machine. The
// service's signing step gives no signed URL here, and the upload writes the data under the
// resource path that toSignedString gives, below the folder the setting upload.dir names
// (by default "uploads" in the user's home).
package feature.configupload;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * An upload of one file of a kind, made on a date. A subclass gives the path of the stored file
 * (toSignedString) from the folder and the resource name.
 */
public abstract class S3Upload {
	private final S3FileType fileType;
	private final Object date;
	private final byte[] data;
	private String signedUrl;

	protected S3Upload(S3FileType fileType, Object date, byte[] data) {
		this.fileType = fileType;
		this.date = date;
		this.data = data;
	}

	public S3FileType fileType() {
		return fileType;
	}

	public Object date() {
		return date;
	}

	/** The URL the signing step gave; null here, where there is no signing service. */
	protected String signedUrl() {
		return signedUrl;
	}

	/** Whether the upload asks the service to sign it first. */
	public boolean requiresSigning() {
		return false;
	}

	/** The path of the stored file below the base, for the resource. */
	protected abstract String toSignedString(String base, String resource);

	/** Stores the data; gives the file it went to. */
	public File upload() throws IOException {
		File base = new File(System.getProperty("upload.dir", new File(System.getProperty("user.home"), "uploads").getPath()));
		String path = toSignedString(base.getPath(), fileType.fileName());
		if (path == null || path.isEmpty()) {
			throw new IOException("No path for the upload of " + fileType);
		}
		File target = new File(base, path);
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), data);
		return target;
	}
}

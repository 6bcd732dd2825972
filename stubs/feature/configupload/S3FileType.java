// Stand-in for the upload service's file types, which can't be had here: see S3Upload.
package feature.configupload;

/**
 * The kinds of file the upload service takes: each goes to its own bucket under its own name.
 */
public enum S3FileType {
	PROBABILITY_LAB("probabilitylab", "chart");

	private final String bucketName;
	private final String fileName;

	S3FileType(String bucketName, String fileName) {
		this.bucketName = bucketName;
		this.fileName = fileName;
	}

	public String bucketName() {
		return bucketName;
	}

	public String fileName() {
		return fileName;
	}
}

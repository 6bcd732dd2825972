package feature.probabilitylab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import feature.configupload.S3FileType;

/**
 * The lab's image upload: with no signed URL, the picture goes under the lab's bucket by the lab's
 * file name.
 */
public class ProbabilityLabUploadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void imageGoesToTheLabsBucket() throws Exception {
		System.setProperty("upload.dir", folder.getRoot().getPath());
		byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
		File stored = new ProbabilityLabUpload(S3FileType.PROBABILITY_LAB, null, png).upload();
		assertEquals(new File(folder.getRoot(), "probabilitylab/chart.png").getCanonicalPath(), stored.getCanonicalPath());
		assertArrayEquals(png, Files.readAllBytes(stored.toPath()));
	}
}

/*
 * Writes an rss.xml holding one enabled pattern and one disabled pattern into a temporary folder,
 * points server.news.url at that folder, and calls loadEnabled. The callback may run on another
 * thread, so the test waits on a one-slot queue for the loaded patterns.
 */
package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import belvalio.LinkPattern;
import belvalio.PredefinedLinkPattern;

import jfix.StandInLogin;

/**
 * The link patterns come from the news server's rss.xml (here a local folder); only the enabled
 * ones are handed on.
 */
public class NewsDownloaderTest {

	@Test
	public void theEnabledLinkPatternsOfTheFileAreLoaded() throws Exception {
		StandInLogin.login();
		File dir = Files.createTempDirectory("news").toFile();
		Files.write(new File(dir, "rss.xml").toPath(), ("<patterns><pattern name=\"Quote\" pattern=\"[A-Z]+\" url=\"http://localhost/q/\"/>"
				+ "<pattern name=\"Old\" pattern=\"x\" url=\"http://localhost/x/\" enabled=\"false\"/></patterns>").getBytes(StandardCharsets.UTF_8));
		// The folder's file URI is used as the news server address, so the download reads the file
		// written just above.
		System.setProperty("server.news.url", dir.toURI().toString());
		final BlockingQueue<LinkPattern[]> loaded = new ArrayBlockingQueue<LinkPattern[]>(1);
		new NewsDownloader().loadEnabled(new PatternCallback() {
			public void onPatternsLoaded(LinkPattern[] patterns) {
				loaded.add(patterns);
			}
		});
		// Waits up to 30 seconds; on timeout poll returns null and the length check below fails.
		LinkPattern[] patterns = loaded.poll(30, TimeUnit.SECONDS);
		// The pattern marked enabled="false" is dropped; the one with no enabled attribute comes
		// through as enabled.
		assertEquals(1, patterns.length);
		assertTrue(((PredefinedLinkPattern) patterns[0]).isEnabled());
	}
}

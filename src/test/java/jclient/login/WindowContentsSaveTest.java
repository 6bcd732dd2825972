/*
 * Tests that the workspace's windows are written by the shutdown save and read back by the next
 * settings load. The first test registers a restore function for two window types, adds four
 * windows, saves, removes one, then loads and attaches the settings twice and checks which windows
 * came back and with what contents. The second test shows three frames under one window type and
 * checks names after the first frame is disposed. Both tests use the singleton AppContext, so its
 * workspace is shared between them.
 */
package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvalio.ComplexContent;
import belvalio.ComplexFlavor;
import belvalio.NewsPageContent;
import belvalio.WindowConfiguration;

import feature.rss.newswire.NewswireUtils;

import jclient.AppContext;
import jclient.Settings;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.factory.ClientWindowFactory;

/**
 * The windows of the workspace whose contents a factory opens again are written with the settings
 * at shutdown and are in the workspace again after the next login, for File > Restore Layout.
 */
public class WindowContentsSaveTest {
	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void windowContentsSavedAtShutdownAreInTheWorkspaceAfterTheNextLogin() throws Exception {
		// Set before any load or save in the test, so both go to the temporary folder and not to a
		// real settings directory.
		System.setProperty("settings.dir", folder.getRoot().getPath());
		// The anonymous subclass is built only for its instance initializer, which registers how
		// each of the two window types is restored; the instance itself is not kept.
		new ClientWindowFactory(null) {
			{
				registerDesktop(NewswireUtils.WINDOW_TYPE, NewswireUtils::restore);
				registerDesktop(ComplexFlavor.COMPLEX_SCANNER.windowName(), ComplexFlavor.COMPLEX_SCANNER.windowFactory()::restore);
			}
		};
		AppContext app = AppContext.getInstance();
		// Attaches freshly loaded settings before any window is added.
		app.getController().loadSettings().attach(app);
		ArConidExchangePair pairs = new ArConidExchangePair();
		pairs.add(new ConidExchangePair(827678355, "SMART"));
		pairs.add(new ConidExchangePair(226499771, "SMART"));
		// This window gets fixed bounds and the two contract pairs, so the assertions below can
		// compare both after the reload.
		WindowConfiguration news = app.getWorkspace().addWindow(NewswireUtils.WINDOW_TYPE, "news");
		news.setBounds(new Rectangle(640, 540, 600, 400));
		news.addContent(new NewsPageContent(pairs));
		ComplexContent scanner = new ComplexContent(ComplexFlavor.COMPLEX_SCANNER);
		scanner.setUnderlying(new ConidExchangePair(391072903, "SMART"));
		app.getWorkspace().addWindow(ComplexFlavor.COMPLEX_SCANNER.windowName(), "scanner").addContent(scanner);
		// no factory opens this type again, and the other window has no contents: neither is saved
		app.getWorkspace().addWindow("Unknown Type", "other").addContent(new NewsPageContent(pairs));
		// This window is given no contents.
		app.getWorkspace().addWindow(NewswireUtils.WINDOW_TYPE, "empty");

		// Writes the settings file into the folder set in settings.dir.
		ShutdownManager.saveSettings(new ShutdownManager(app), false, false);
		// With the live window gone, a news window found after the load can only have come from
		// the saved settings.
		app.getWorkspace().removeWindow(news);
		Settings read = app.getController().loadSettings();
		read.attach(app);
		// A second attach of the same settings must not add the news window twice; the count check
		// below proves it.
		read.attach(app);

		// Two windows: news and scanner.
		assertEquals(2, read.getWindows().getWindows().size());
		WindowConfiguration restored = app.getWorkspace().findWindow(NewswireUtils.WINDOW_TYPE, "news");
		assertEquals(new Rectangle(640, 540, 600, 400), restored.getBounds());
		assertEquals(1, app.getWorkspace().getConfigurationsNamed(NewswireUtils.WINDOW_TYPE).stream()
				.filter(w -> "news".equals(w.getName())).count());
		assertTrue(restored.getContent(0) instanceof NewsPageContent);
		// Compares the contents through toString, which includes the list of pairs.
		assertEquals("NewsPageContent: m_pairs [" + pairs + "] NewsPageContent", restored.getContent(0).toString());
		// The restored configuration is back in the workspace but has no shown window.
		assertNull(app.getWorkspace().getShownWindow(restored));
		// Read from the loaded settings rather than from the workspace, so the flavor and
		// underlying are checked as they were saved.
		ComplexContent complex = (ComplexContent) read.getWindows().findWindow(ComplexFlavor.COMPLEX_SCANNER.windowName(), "scanner").getContent(0);
		assertEquals(ComplexFlavor.COMPLEX_SCANNER, complex.getFlavor());
		assertEquals(new ConidExchangePair(391072903, "SMART"), complex.getUnderlying());
	}

	@Test
	public void aWindowShownAfterAnEarlierOneClosedKeepsItsOwnName() throws Exception {
		AppContext app = AppContext.getInstance();
		JFrame first = new JFrame();
		JFrame second = new JFrame();
		JFrame third = new JFrame();
		// pack makes each frame displayable without showing it.
		first.pack();
		second.pack();
		third.pack();
		app.getWorkspace().show(NewswireUtils.WINDOW_TYPE, new NewsPageContent(), null, first);
		WindowConfiguration open = app.getWorkspace().show(NewswireUtils.WINDOW_TYPE, new NewsPageContent(), null, second);
		// The empty task queued after the dispose runs only once events the dispose posted ahead
		// of it have been handled, so the workspace has seen the first window close before the
		// third is shown.
		SwingUtilities.invokeAndWait(first::dispose);
		SwingUtilities.invokeAndWait(() -> { });
		WindowConfiguration shown = app.getWorkspace().show(NewswireUtils.WINDOW_TYPE, new NewsPageContent(), null, third);
		// The third window must not take the name the still-open second window holds.
		assertNotEquals(open.getName(), shown.getName());
		// Disposes the remaining frames, then drains the event queue the same way.
		SwingUtilities.invokeAndWait(() -> { second.dispose(); third.dispose(); });
		SwingUtilities.invokeAndWait(() -> { });
	}
}

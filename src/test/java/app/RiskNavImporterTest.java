/*
 * Writes a basket CSV with a header and two positions to a temp file, imports it, and polls for up
 * to 30 seconds for "Portfolio 1.pf" to appear in the working directory before checking its text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;

import jclient.MainFrame;

/**
 * A basket file becomes a saved what-if portfolio: each line a position signed by its side,
 * analysed by the risk session.
 */
public class RiskNavImporterTest {

	@Test
	public void importsBasketAsSavedPortfolio() throws Exception {
		File basket = File.createTempFile("basket", ".csv");
		FileOutputStream out = new FileOutputStream(basket);
		out.write("Action,Quantity,ConId,Symbol,AvgPrice\nBUY,100,1001,IBM,150.5\nSELL,3,1002,IBM,\n".getBytes("UTF-8"));
		out.close();
		File saved = new File("Portfolio 1.pf");
		// The file is deleted first so that a file left by an earlier run cannot end the poll
		// early.
		saved.delete();
		try {
			new RiskNavImporter(new MainFrame()).importBasket(basket.getPath());
			long end = System.currentTimeMillis() + 30000;
			while (!saved.exists() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			String text = new String(Files.readAllBytes(saved.toPath()), Charset.forName("UTF-8"));
			assertTrue(text, text.startsWith("Portfolio 1\n"));
			// The BUY line keeps quantity 100 and a value of 100 × 150.5 = 15050.0.
			assertTrue(text, text.contains("1001,100.0,15050.0\n"));
			// The SELL line's quantity turns negative; its empty average price leaves the rest of
			// the line unchecked.
			assertTrue(text, text.contains("1002,-3.0,"));
			// The saved text has three lines: the name and one line for each position.
			assertEquals(3, text.split("\n").length);
		} finally {
			saved.delete();
			basket.delete();
		}
	}
}

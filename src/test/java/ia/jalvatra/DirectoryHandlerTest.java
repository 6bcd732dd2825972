/*
 * Exports the positions queued in the risk event feed as an XML file, then parses that file to
 * check that it is well formed and holds one Position element for each queued position.
 */
package ia.jalvatra;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import org.w3c.dom.Document;

import app.AccountPosition;
import app.RiskEventFeed;
import app.RiskServices;

import calvarel.Directory;

/** The adapter that the risk session registers: the positions requested for analysis exported as XML. */
public class DirectoryHandlerTest {

	@Test
	public void theExportedPositionsAreOneXmlDocument() throws Exception {
		// Only the side effects of this call are wanted; its result is dropped.
		RiskServices.current();
		RiskEventFeed.getInstance().getRequestPositions().add(new AccountPosition(8101, 100));
		RiskEventFeed.getInstance().getRequestPositions().add(new AccountPosition(8102, -5));
		// A new temporary directory for each run keeps the export from meeting a file left by an
		// earlier run.
		File file = new File(Files.createTempDirectory("export").toFile(), "positions.xml");
		Directory.getInstance().getIaAdapter().exportRealPortfolio(file.getPath(), false, false, true);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		// Two positions were queued above, so two Position elements are expected.
		assertEquals(2, document.getDocumentElement().getElementsByTagName("Position").getLength());
	}
}

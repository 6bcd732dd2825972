/*
 * Registers one execution, runs the automatic export and reads the target file back to check that
 * its header and row follow the configured column order. Before any test runs, the settings.dir
 * property points to a fresh temporary directory. The test then deletes the target and exports
 * again, which checks that an export with no new executions writes nothing.
 */
package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.SystemSettings;

import jclient.AppContext;
import jclient.Client;

/**
 * The executions are written to the executions file as they are registered, and the automatic
 * export copies that file to the target of the export settings.
 */
public class AutoExporterTest {

	private static File dir;

	@BeforeClass
	public static void settingsDir() throws Exception {
		// This is set in a BeforeClass method, so it is in place before the test's first call
		// reaches the client.
		dir = Files.createTempDirectory("settings").toFile();
		System.setProperty("settings.dir", dir.getPath());
	}

	@Test
	public void anExecutionIsExportedToTheTarget() throws Exception {
		File target = new File(dir, "out/trades.csv");
		SystemSettings settings = Client.getInstance().getSettingsStore().getSystemSettings();
		// This order, not the table's default, fixes the header as Account, Quantity, Symbol,
		// Price and the row as DU9,30,EXP,12.5.
		settings.setColumnOrder(new int[] { ExecTableColumnCollection.ACCOUNT, ExecTableColumnCollection.QUANTITY,
				ExecTableColumnCollection.SYMBOL, ExecTableColumnCollection.PRICE });
		settings.setAutoExport(true, target.getPath(), 1);
		TradeEngineTest.stock(9301, "EXP");
		TradeEngineTest.Fill fill = new TradeEngineTest.Fill("x1", 9301, "DU9", '2', 30, 12.5, 1);
		// The single fill sells 30 shares of the EXP stock (conid 9301) for account DU9 at 12.5.
		AppContext.getInstance().getTradeRegistry().register(fill.getTradeKey(), fill);
		Client.getInstance().getAutoExporter().autoExport();
		List<String> lines = Files.readAllLines(target.toPath(), Charset.defaultCharset());
		assertEquals("Account,Quantity,Symbol,Price", lines.get(0));
		assertEquals("DU9,30,EXP,12.5", lines.get(1));
		// nothing new: the target is not written again
		assertTrue(target.delete());
		Client.getInstance().getAutoExporter().autoExport();
		assertFalse(target.exists());
	}
}

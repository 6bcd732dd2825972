package feature.activitymonitor.ui;

import static jfix.StandInLogin.onEdt;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ContentTypeEvent;

import jalrotor.portfolio.SecTypeCategory;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import jfix.StandInLogin;

import org.junit.Test;

import trader.tab.TabPage;

/**
 * The Portfolio view narrowed to a category of security types groups its positions under a row
 * for each expiry (the default grouping): the options of one expiry stand under their expiry's
 * row, and the stocks are left out.
 */
public class PortfolioGroupingTest {

	@Test
	public void aCategoryGroupsThePositionsByExpiry() throws Exception {
		System.setProperty("tradingserver.positions", "AAPL:100,MSFT:50,AAPL C:2,MSFT P:1");
		AppContext context = StandInLogin.login();
		onEdt(() -> context.getWindowManager().getActivityMonitors().openOrdersMonitor());
		onEdt(() -> {
			content().contentTypeSelected(new ContentTypeEvent(ActivityMonitorContentType.PORTFOLIO));
			return null;
		});
		waitUntil(() -> rows().size() == 4);
		// the popup of the view's header picks the category
		onEdt(() -> {
			((ActivityMonitorPortfolioTable) table().getModel()).setCategory(SecTypeCategory.OPTIONS);
			return null;
		});
		// the rows are read in one go: the view fills itself again as the positions change
		waitUntil(() -> {
			List<String> rows = rows();
			String options = rows.size() == 3 ? rows.get(1) + "\n" + rows.get(2) : "";
			return rows.size() == 3 && rows.get(0).matches("\\|Expiry \\d{8}\\|.*") && options.contains("|MSFT|1.0|")
					&& options.contains("|AAPL|2.0|");
		});
		// once destroyed, the view is let go by the records of its contracts
		ActivityMonitorPortfolioTable model = (ActivityMonitorPortfolioTable) onEdt(() -> table().getModel());
		List<Object> records = onEdt(() -> {
			List<Object> held = new ArrayList<Object>();
			for (int r = 0; r < model.getRowCount(); r++) {
				Article contract = ((TableRow) model.rowAt(r, 0)).getArticle();
				if (contract != null) {
					held.add(contract.getMarketRecord());
				}
			}
			model.destroy();
			return held;
		});
		assertTrue(!records.isEmpty());
		for (Object record : records) {
			assertTrue(!((List<?>) field(record, "listeners")).contains(field(model, "recordRedraw")));
		}
	}

	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static ActivityContent content() {
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof TabPage && ((TabPage) w).getSelectedTab() instanceof ActivityContent) {
				return (ActivityContent) ((TabPage) w).getSelectedTab();
			}
		}
		return null;
	}

	private static JTable table() {
		ActivityContent c = content();
		return c == null || c.getView().getContent(ActivityMonitorContentType.PORTFOLIO) == null ? null
				: c.getView().getContent(ActivityMonitorContentType.PORTFOLIO).getTable();
	}

	/** The rows of the view, their cells separated by bars. */
	private static List<String> rows() throws Exception {
		return onEdt(() -> {
			JTable table = table();
			List<String> rows = new ArrayList<String>();
			for (int r = 0; table != null && r < table.getRowCount(); r++) {
				List<String> row = new ArrayList<String>();
				for (int col = 0; col < table.getModel().getColumnCount(); col++) {
					Object value = table.getModel().getValueAt(r, col);
					row.add(value == null ? "" : String.valueOf(value));
				}
				if (!String.join("", row).isEmpty()) {
					rows.add(String.join("|", row));
				}
			}
			return rows;
		});
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits (30 s at most) for the condition. */
	private static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			assertTrue("timed out: " + rows(), System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}
}

package feature.lineup;

import jclient.MarketRecord;

import veldaren.wintab.grid.GridColumn;
import veldaren.wintab.grid.GridLayoutSettings;
import veldaren.wintab.grid.TreeNode;

/**
 * The layout of the daily lineup: each contract with its last price, its change since the close
 * and that change in percent. A saved layout of another version is replaced by this one.
 */
final class LineupLayouts {

	static final int VERSION = 1;

	private LineupLayouts() {
	}

	static GridLayoutSettings createDefault() {
		GridLayoutSettings layout = new GridLayoutSettings(VERSION);
		layout.getColumnModel().add(new GridColumn("Contract", 180) {
			@Override
			public Object valueOf(TreeNode row) {
				return row.getText();
			}
		});
		layout.getColumnModel().add(new GridColumn("Last", 80) {
			@Override
			public Object valueOf(TreeNode row) {
				return format(record(row).getLast(), "%.2f");
			}
		});
		layout.getColumnModel().add(new GridColumn("Change", 80) {
			@Override
			public Object valueOf(TreeNode row) {
				MarketRecord r = record(row);
				return MarketRecord.isValid(r.getLast()) && MarketRecord.isValid(r.getClose()) ? format(r.getLast() - r.getClose(), "%+.2f") : "";
			}
		});
		layout.getColumnModel().add(new GridColumn("Change %", 80) {
			@Override
			public Object valueOf(TreeNode row) {
				MarketRecord r = record(row);
				return MarketRecord.isValid(r.getLast()) && MarketRecord.isValid(r.getClose()) && r.getClose() != 0
						? format((r.getLast() / r.getClose() - 1) * 100, "%+.2f%%") : "";
			}
		});
		return layout;
	}

	/** Fits the layout to the window: with reset, its columns go back to their widths. */
	static void prepare(GridLayoutSettings layout, boolean reset) {
		if (reset && layout != null) {
			layout.getColumnModel().resetWidths();
		}
	}

	private static MarketRecord record(TreeNode row) {
		return row.getArticle().getMarketRecord();
	}

	private static String format(double value, String format) {
		return MarketRecord.isValid(value) ? String.format(format, Double.valueOf(value)) : "";
	}
}

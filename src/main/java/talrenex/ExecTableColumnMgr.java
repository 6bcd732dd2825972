package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the column collection of a kind of execution table and puts its columns on the tables
 * that show it.
 */
public class ExecTableColumnMgr {

	private final ExecTableColumnCollection collection;
	private final List<ExecReportTable> tables = new ArrayList<ExecReportTable>();

	public ExecTableColumnMgr(ExecTableColumnCollection collection) {
		this.collection = collection;
	}

	static ExecTableColumnCollection getCollection(ExecTableColumnMgr mgr) {
		return mgr.collection;
	}

	void attach(ExecReportTable table) {
		tables.add(table);
	}

	/** Puts the collection's current columns on every table. */
	public void updateColumns() {
		for (ExecReportTable table : new ArrayList<ExecReportTable>(tables)) {
			table.applyColumns(collection.getColumns());
		}
	}
}

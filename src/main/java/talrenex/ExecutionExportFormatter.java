package talrenex;

/**
 * The lines of an executions export: a header of column titles and a row per execution, the
 * fields joined by the separator.
 */
final class ExecutionExportFormatter {

	/** The side an export writes the raw fields for. */
	static final int RAW_SIDE = 1;

	private ExecutionExportFormatter() {
	}

	static String formatHeader(int[] columns, ExecTableColumnCollection columnMap, int exportSide, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			ColumnInfo column = columnMap.getColumn(columns[i]);
			sb.append(column != null ? column.getTitle() : "");
		}
		return sb.toString();
	}

	/**
	 * The fields of the execution in the order of the columns. With the description, the symbol is
	 * written as the symbol; without, as the local symbol where there is one.
	 */
	static String formatRow(ExecDetail exec, int[] columns, int exportSide, boolean withDescription, String separator) {
		PositionFieldFormatter formatter = new PositionFieldFormatter(separator);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(formatter.formatValue(columns[i], exec, withDescription ? 100 : 200, exportSide == RAW_SIDE));
		}
		return sb.toString();
	}
}

package talrenex;

/**
 * Writes executions to a file in a format of its own.
 */
public interface TableExporter {

	/**
	 * Writes the data's executions, with the columns given by index, to the file; returns the number
	 * of executions.
	 */
	int export(String filename, int[] columns, ExecTableColumnCollection columnMap, int precision, int exportSide,
			boolean withDescription, String separator, ExecDetailList data) throws Exception;
}

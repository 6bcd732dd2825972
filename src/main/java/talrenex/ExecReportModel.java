package talrenex;

/**
 * An execution report that a table shows: it reads the registry's executions, follows the new
 * ones while subscribed, and says which columns it has.
 */
public interface ExecReportModel extends ExecTableModel {

	void setTable(ExecTable table);

	void init();

	void subscribe();

	void reload();

	void destroy();

	int getColumnCount();

	ExecReportTableModel getColumnSet();
}

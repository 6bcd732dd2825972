package talrenex;

/**
 * What an execution table shows: the rows and columns of a report.
 */
public interface ExecTableModel {

	ExecReportTableModel getReportModel();
}

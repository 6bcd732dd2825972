/*
 * Writes execution details to a text file as one header line plus one line per detail, using the
 * given columns and separator. It returns the number of details whether or not anything was
 * written.
 */
package talrenex;

import java.io.FileOutputStream;
import java.util.Iterator;

import jutils.ChartUtils;

public class TextExporter implements TableExporter {
    @Override
    public int export(String filename, int[] columns, ExecTableColumnCollection columnMap, int precision, int exportSide, boolean withDescription, String separator, ExecDetailList data) throws Exception {
        boolean z = Globals.altFlow;
        int numLines = data.size();
        if (z) {
            return numLines;
        }
        // Nothing is written unless there are more details than precision and at least one column;
        // with precision 5 and 3 details, no file is created and 3 is still returned.
        if (numLines > precision) {
            int columnCount = columns.length;
            if (z) {
                return columnCount;
            }
            if (columnCount > 0) {
                try {
                    // Opening the stream creates or truncates the file.
                    FileOutputStream writer = new FileOutputStream(filename);
                    try {
                        // String.getBytes() encodes with the platform default charset.
                        writer.write(ExecutionExportFormatter.formatHeader(columns, columnMap, exportSide, separator).getBytes());
                        writer.write(ChartUtils.lineBreak);
                        Iterator<ExecDetail> it = data.iterator();
                        while (it.hasNext()) {
                            String line = ExecutionExportFormatter.formatRow(it.next(), columns, exportSide, withDescription, separator);
                            writer.write(line.getBytes());
                            writer.write(ChartUtils.lineBreak);
                            if (z) {
                                return numLines;
                            }
                            if (z) {
                                break;
                            }
                        }
                    } catch (Throwable th) {
                        // On any failure the stream is closed before rethrowing; the outer handler
                        // then logs the error and rethrows it, so callers still see the exception.
                        writer.close();
                        throw th;
                    }
                    writer.close();
                } catch (Exception e) {
                    ChartUtils.logError("Error exporting", e);
                    throw e;
                }
            }
        }
        return numLines;
    }
}

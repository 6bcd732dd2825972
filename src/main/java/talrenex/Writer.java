package talrenex;

import belvalio.SystemSettings;

import jclient.AppContext;
import jclient.Client;

import jutils.ChartUtils;

/**
 * The trade store's writer of the executions file: a flush writes the session's executions there,
 * a header and a line per execution, with the columns of the export settings (all of them when
 * none is chosen), separated as the export's format options say (a comma by default). The
 * automatic export copies this file.
 */
public class Writer {

    public void flush() {
        TradeRegistry registry = AppContext.getInstance().getTradeRegistry();
        SystemSettings settings = Client.getInstance().getSettingsStore().getSystemSettings();
        ExecTableColumnCollection columns = new ExecTableColumnCollection();
        columns.addDefaultColumns(ExecTableColumnCollection.WinType.UNKNOWN, 0);
        int[] order = settings.getColumnOrder();
        if (order.length == 0) {
            order = new int[columns.getColumns().size()];
            for (int i = 0; i < order.length; i++) {
                order[i] = columns.getColumns().get(i).getIndex();
            }
        }
        String separator = ChartUtils.isNotEmpty(settings.getExportFormatOptions()) ? settings.getExportFormatOptions() : ",";
        try {
            new TextExporter().export(Client.getInstance().getExecutionsFilePath(), order, columns, -1, 0, true, separator,
                    new ExecDetailList(registry.getExecutions()));
        } catch (Exception e) {
            ChartUtils.log("The executions file was not written: " + e);
        }
    }
}

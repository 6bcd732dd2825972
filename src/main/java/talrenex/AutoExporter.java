/*
 * Runs the automatic export of the client's executions file. restartExport stops any running
 * ExportThread, then starts a new one only when auto export is enabled, the format, file name and
 * path settings are non-empty and the interval is above zero. autoExport sends the executions file
 * to the configured path through the client's exporter. It passes lastExportCount in, so the line
 * count reached by earlier exports carries over from call to call. Starting a new thread resets
 * that count to zero.
 */
package talrenex;

import java.io.File;

import jclient.Client;
import jclient.ExportThread;

import belvalio.SystemSettings;

import jutils.ChartUtils;

import obtator.jutils.ExportContext;
import obtator.jutils.FileUtils;

public class AutoExporter
{
    private ExportThread exportThread;
    /**
     * Line count from the last export that raised it. It goes back to the exporter on each call
     * and is reset only when restartExport starts a thread.
     */
    private int lastExportCount;

    private static Client getClient() {
        return Client.getInstance();
    }

    public void restartExport() {
        final boolean off = Flags.off;
        if (!off) {
            // The old thread is stopped before any setting is checked, so turning auto export off
            // in settings leaves no thread running.
            if (this.exportThread != null) {
                this.exportThread.interrupt();
                this.exportThread.cancel();
                this.exportThread = null;
            }
        }
        else {
            this.exportThread.cancel();
            this.exportThread = null;
        }
        // state is first a 1/0 flag for each required setting and then holds the interval. For
        // example, an empty path returns early, and an interval of 0 reaches the final check but
        // starts no thread.
        int state = getClient().getSettingsStore().getSystemSettings().isAutoExportEnabled() ? 1 : 0;
        if (!off) {
            if (state == 0) {
                return;
            }
            state = ChartUtils.isNotEmpty(getClient().getSettingsStore().getSystemSettings().getAutoExportFormat()) ? 1 : 0;
            if (state == 0) {
                return;
            }
            state = ChartUtils.isNotEmpty(getClient().getSettingsStore().getSystemSettings().getAutoExportFileName()) ? 1 : 0;
            if (state == 0) {
                return;
            }
            state = ChartUtils.isNotEmpty(getClient().getSettingsStore().getSystemSettings().getAutoExportPath()) ? 1 : 0;
            if (state == 0) {
                return;
            }
            state = getClient().getSettingsStore().getSystemSettings().getAutoExportInterval();
        }
        if (state > 0) {
            this.lastExportCount = 0;
            (this.exportThread = new ExportThread()).start();
        }
    }
    
    public void autoExport() {
        final boolean off = Flags.off;
        final String uf = getClient().getExecutionsFilePath();
        if (off) {
            ChartUtils.log(uf);
            return;
        }
        if (!FileUtils.exists(uf)) {
            ChartUtils.log("Can't auto export, no source file " + uf);
            return;
        }
        final SystemSettings settings = getClient().getSettingsStore().getSystemSettings();
        final String target = settings.getAutoExportPath();
        // Only the directory part of the target is created, and only when it is missing.
        final String directory = ChartUtils.getDirectory(target);
        final File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            final int count = getClient().getExporter().export(ExportContext.current(), uf, target, ExecTableColumnCollection.create(settings.getColumnSettings().getColumns(), settings.getColumnOrder()), settings.getColumnSettings().getColumns(), this.lastExportCount, settings.getExportFormatOptions(), settings.getExportMode(), settings.getExportEncoding());
            // Only a larger count is stored and logged. An export that adds no lines, or reports
            // fewer, keeps the old counter.
            if (count > this.lastExportCount) {
                this.lastExportCount = count;
                ChartUtils.log("Auto-exported " + count + " lines " + " from " + uf + " to " + target);
            }
        }
        catch (Exception ex) {
            // Errors are logged and not rethrown, and lastExportCount stays as it was, so the next
            // call passes the same count.
            ChartUtils.log("Error Auto-exporting  from " + uf + " to " + target + " : " + ex.getMessage());
        }
    }
}

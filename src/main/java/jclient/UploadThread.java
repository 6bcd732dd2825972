/*
 * Named thread that uploads one file through ActivityMonitorWidget.upload for its owner, logging
 * the file name before the upload; the finish line is logged only if upload returns without
 * throwing.
 */
package jclient;

class UploadThread extends jutils.NamedThread {
    ActivityMonitorWidget owner;
    String fileName;
    
    UploadThread(ActivityMonitorWidget owner, String fileName) {
        super("JTS-UploadThread");
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        jutils.ChartUtils.logInfo("Start upload " + fileName);
        ActivityMonitorWidget.upload(owner, fileName);
        jutils.ChartUtils.logInfo("finish upload " + fileName);
    }
}

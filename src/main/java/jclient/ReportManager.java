/*
 * Makes the active and the archived report holders each on its first getter call, then returns
 * that same instance on every later call.
 */
package jclient;

public class ReportManager {
    private ActiveReports activeReports;
    private ArchivedReports archivedReports;

    public ActiveReports getActiveReports() {
        if (activeReports == null) {
            activeReports = new ActiveReports();
        }
        return activeReports;
    }

    public ArchivedReports getArchivedReports() {
        if (archivedReports == null) {
            archivedReports = new ArchivedReports();
        }
        return archivedReports;
    }
}

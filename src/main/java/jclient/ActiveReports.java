package jclient;

import java.util.ArrayList;
import java.util.List;

/** The reports that the client follows now: the execution reports of the open trades views. */
public class ActiveReports {
    private final List reports = new ArrayList();

    /** A copy of the reports, which the caller may change. */
    public synchronized List getReports() {
        return new ArrayList(reports);
    }

    public synchronized void add(Object report) {
        reports.add(report);
    }

    public synchronized boolean remove(Object report) {
        return reports.remove(report);
    }
}

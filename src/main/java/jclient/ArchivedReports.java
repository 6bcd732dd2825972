package jclient;

import java.util.ArrayList;
import java.util.Collection;

/** The reports that the client followed before: those of trades views closed since the start. */
public class ArchivedReports {
    private final Collection reports = new ArrayList();

    /** A copy of the reports. */
    public synchronized Collection getReports() {
        return new ArrayList(reports);
    }

    public synchronized void add(Object report) {
        reports.add(report);
    }
}

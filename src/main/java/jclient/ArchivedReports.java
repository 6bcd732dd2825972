package jclient;

import java.util.ArrayList;
import java.util.Collection;

public class ArchivedReports {
    private final Collection reports = new ArrayList();

    public Collection getReports() {
        return reports;
    }
}

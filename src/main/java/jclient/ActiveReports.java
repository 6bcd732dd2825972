package jclient;

import java.util.ArrayList;
import java.util.List;

public class ActiveReports {
    private final List reports = new ArrayList();

    public List getReports() {
        return reports;
    }
}

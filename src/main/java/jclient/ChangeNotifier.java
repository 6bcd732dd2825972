package jclient;

import java.util.ArrayList;
import java.util.List;
import jfix.VolType;

public class ChangeNotifier {
    private final List<Object[]> fireRequests = new ArrayList<>();

    public void fire(String text, VolType oldType, VolType type) {
        fireRequests.add(new Object[] { text, oldType, type });
    }
}

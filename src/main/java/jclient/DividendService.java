package jclient;

import java.util.ArrayList;
import java.util.List;

public class DividendService {
    private final List<Object[]> requestScheduleRequests = new ArrayList<>();

    public void requestSchedule(Article secondaryBridge, Object dividendScheduleCallback) {
        requestScheduleRequests.add(new Object[] { secondaryBridge, dividendScheduleCallback });
    }
}

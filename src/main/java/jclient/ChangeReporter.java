package jclient;

import java.util.ArrayList;
import java.util.List;

public class ChangeReporter {
    private final List<Object[]> reportRateChangeRequests = new ArrayList<>();

    public void reportRateChange(Order order, double orderRate, double newRateDisplayed, String describe) {
        reportRateChangeRequests.add(new Object[] { order, orderRate, newRateDisplayed, describe });
    }
}

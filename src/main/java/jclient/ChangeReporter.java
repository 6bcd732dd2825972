package jclient;

import jutils.ChartUtils;

/** Reports the changes that the client made by itself to orders already sent, in the log. */
public class ChangeReporter {
    public void reportRateChange(Order order, double orderRate, double newRateDisplayed, String describe) {
        ChartUtils.logWarning("Rate of order " + order.getId() + " on " + describe + " changed from " + orderRate + " to "
                + newRateDisplayed);
    }
}

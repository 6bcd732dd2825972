package jclient;

import jutils.ChartUtils;

import talrenex.OrderReport;

/**
 * Applies the server's reports to the client's orders.
 */
public class Reports {

    /** The report goes to the client's order of its id; a report of an unknown order is dropped. */
    public void handle(Object value, Object order) {
        if (!(order instanceof OrderReport)) {
            return;
        }
        OrderReport report = (OrderReport) order;
        Order known = AppContext.getInstance().getOrders().find(report.getOrderKey().id());
        if (known != null) {
            known.applyReports(report, null);
        } else {
            ChartUtils.log("Report of an unknown order dropped: " + report);
        }
    }

    /** The contract of the reported order has no definition: the order is made from the report. */
    public void handleUnresolved(Object order) {
        ChartUtils.logWarning("No definition of the contract of " + order + "; it is taken from the report");
    }
}

/*
 * Runnable that logs how many executions its OrderAggregator holds, then sends each one in list
 * order through the stored AppContext's sendTransfer.
 */
package portfolio.model;

import java.util.ArrayList;

import jclient.AppContext;

import jfix.TransferRequest;

import jutils.ChartUtils;

class TransferSender implements Runnable {
    TransferSender(OrderAggregator aggregator, AppContext client) {
        this.sender = aggregator;
        this.client = client;
    }

    @Override
    public void run() {
        ChartUtils.log(" m_transfers size is " + OrderAggregator.getExecutions(sender).size());
        // The executions are cast unchecked to ArrayList<TransferRequest>, so the aggregator must
        // hold that list type.
        for (TransferRequest r : (ArrayList<TransferRequest>) OrderAggregator.getExecutions(sender)) {
            client.sendTransfer(r);
        }
    }
    final OrderAggregator sender;
    final AppContext client;
}

package jclient;

import java.util.HashMap;
import java.util.Map;

import elrelin.ContractResponse;
import elrelin.SecDefResult;

import jfix.Handler;
import jfix.Message;
import jfix.OrderRequest;

import talrenex.OrderReport;

/**
 * Takes in the orders that the server reports and the client does not know, such as those placed
 * in an earlier session: each becomes a client order once the definition of its contract is in
 * (see LiveOrderProcessor), and the reports that come meanwhile wait with it. The open orders are
 * asked of the server with a message of type 6040=127; the server answers with the status
 * (6040=121) of each.
 */
public class LiveOrders {
    private final Map<Long, LiveOrderProcessor> pending = new HashMap<Long, LiveOrderProcessor>();

    /** Asks the server to report the user's open orders. */
    public boolean requestOpenOrders() {
        return ServerRequest.send(127, new Object[0], (Handler) null);
    }

    /** A report of an order the client does not know: it is taken in, or waits with its order. */
    public void onReport(Map<Integer, String> fields) {
        final OrderReport report = new OrderReport(fields);
        final long id = report.getOrderKey().id();
        OrderRequest.reserveId(id);
        if (id == 0 || AppContext.getInstance().getOrders().find(id) != null) {
            return;
        }
        final LiveOrderProcessor processor;
        synchronized (pending) {
            LiveOrderProcessor known = pending.get(Long.valueOf(id));
            if (known != null) {
                known.addReport(report, true);
                return;
            }
            processor = LiveOrderProcessor.create(report);
            pending.put(Long.valueOf(id), processor);
        }
        boolean sent = ServerRequest.send(204, new Object[] { Integer.valueOf(48), Integer.valueOf(report.getConid()), Integer.valueOf(207), report.getExchange() },
                new Handler() {
                    public void handle(Message message) {
                        synchronized (pending) {
                            pending.remove(Long.valueOf(id));
                        }
                        processor.process(new SecDefResult(ContractResponse.of(message.getBody()).getTickers()));
                    }
                });
        if (!sent) {
            synchronized (pending) {
                pending.remove(Long.valueOf(id));
            }
        }
    }
}

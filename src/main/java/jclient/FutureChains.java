package jclient;

import java.util.ArrayList;
import java.util.List;

import elrelin.ContractResponse;
import elrelin.TickerEntry;

import jfix.SecType;

import optionmodel.order.ContractInfo;
import optionmodel.order.FutureListListener;

/** The futures chains of underlyings, asked of the server through the contract requests. */
public class FutureChains {

    /**
     * Asks the server for the underlying of the id, then for the futures of its symbol; the
     * listener gets them (an empty list when the underlying or its futures are unknown).
     */
    public void request(int conid, final FutureListListener listener, Object unused) {
        final AppContext context = AppContext.getInstance();
        context.request(ContractRequest.forConid(conid), new ContractCallback() {
            public void process(ContractResponse response) {
                if (response.getTickers().isEmpty()) {
                    listener.onFutures(0, new ArrayList<ContractInfo>());
                    return;
                }
                String symbol = response.getTickers().get(0).getSymbol();
                context.request(new ContractRequest(symbol, null, SecType.FUT, 0), new ContractCallback() {
                    public void process(ContractResponse futures) {
                        List<ContractInfo> list = new ArrayList<ContractInfo>();
                        for (TickerEntry entry : futures.getTickers()) {
                            list.add(new FutureInfo(entry));
                        }
                        listener.onFutures(0, list);
                    }
                });
            }
        });
    }

    /** A future of the server's answer; its code is the description the server gives it. */
    private static final class FutureInfo implements ContractInfo, ContractInfo.Details, ContractInfo.Formatter {
        private final TickerEntry entry;

        FutureInfo(TickerEntry entry) {
            this.entry = entry;
        }

        public int getConid() {
            return entry.getConid();
        }

        public String getSymbol() {
            return entry.getSymbol();
        }

        public String getExchange() {
            return entry.getExchange();
        }

        public String getCurrency() {
            return entry.getCurrency();
        }

        public String getExpiry() {
            return entry.getExpiry();
        }

        public int getMultiplier() {
            return entry.getMultiplier() == null ? 1 : Integer.parseInt(entry.getMultiplier().trim());
        }

        public Details getDetails() {
            return this;
        }

        public Formatter getFormatter() {
            return this;
        }

        public String getCode() {
            return entry.getDescription();
        }

        public String format(Details details, boolean shortForm) {
            return details.getCode();
        }
    }
}

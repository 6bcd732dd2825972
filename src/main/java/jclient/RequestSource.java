package jclient;

import elrelin.TickerResult;
import java.util.ArrayList;
import java.util.List;

public class RequestSource extends ParentWindowSource {
    private final List<Object> onFailureRequests = new ArrayList<>();
    private final List<Object> processRequests = new ArrayList<>();
    private Object params;
    private ParentWindowSource parent;
    private boolean isBond;
    private Object next;

    public RequestSource(Object params, ParentWindowSource parent, boolean isBond, Object next) {
        this.params = params;
        this.parent = parent;
        this.isBond = isBond;
        this.next = next;
    }
    public RequestSource() {
    }

    public static ParentWindowSource DEFAULT;
    protected void dispatch(TickerResult result) {
    }

    public void onFailure(String ticker) {
        onFailureRequests.add(ticker);
    }

    public void process(TickerResult result) {
        processRequests.add(result);
    }
}

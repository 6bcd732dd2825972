package jclient;

public class QuoteTracker {
    private int requestId;

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}

/*
 * Builds a message that subscribes to or unsubscribes from exercise suggestions for an account.
 * writeBuilder writes tag 6040=130, the request id under 6529, the account under tag 1, and 6036=1
 * for subscriptions. The StringBuffer path only logs an error.
 */
package jfix;

import jalrotor.def.AccountSpec;

import java.util.concurrent.atomic.AtomicInteger;

import obtator.jutils.AppLog;

/**
 * Exercise broker suggestion data request
 */
public class OptionExerciseBrokerSuggestionRequest extends OutgoingMessage
{
    /**
     * Shared by all instances and starting at 1, so each subscription gets a distinct id.
     */
    private final static AtomicInteger idCounter = new AtomicInteger(1);
    private final int requestId;
    private final ExerciseSuggestionRequestType requestType;
    private final AccountSpec account;

    public int getRequestId() {
        return requestId;
    }

    public OptionExerciseBrokerSuggestionRequest(AccountSpec account) {
        requestId = idCounter.getAndIncrement();
        this.account = account;
        this.requestType = ExerciseSuggestionRequestType.SUBSCRIBE;
    }

    /**
     * An unsubscribe must carry the id of the subscription it cancels, so the id is passed in
     * rather than drawn from the counter.
     */
    public OptionExerciseBrokerSuggestionRequest(AccountSpec account, int requestId) {
        this.requestId = requestId;
        this.account = account;
        this.requestType = ExerciseSuggestionRequestType.UNSUBSCRIBE;
    }

    @Override
    protected Appendable createBuffer()
    {
        return new StringBuilder(128);
    }

    @Override
    public void writeBuffer(StringBuffer sb)
    {
        AppLog.error("Invalid usage");
    }

    @Override
    public void writeBuilder(StringBuilder buffer)
    {
        appendIntTag(buffer, 6040, 130);
        appendIntTag(buffer, 6529, requestId);
        // account must be non-null here.
        appendTagValue(buffer, 1, account.getAccount());
        if (requestType == ExerciseSuggestionRequestType.SUBSCRIBE) {
            appendIntTag(buffer, 6036, 1);
        }
    }

    @Override
    public String toString() {
        return "OptionExerciseBrokerSuggestionRequest:" + account + "-" + requestType;
    }
}

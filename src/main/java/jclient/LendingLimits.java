package jclient;

import app.AccountPosition;
import java.util.HashMap;
import java.util.Map;

/** The session's lending limits by stock contract id; none is known until the account reports it. */
public class LendingLimits {
    private final Map<Integer, AccountPosition> byConid = new HashMap<>();

    public AccountPosition get(int stkConid) {
        return byConid.get(Integer.valueOf(stkConid));
    }
}

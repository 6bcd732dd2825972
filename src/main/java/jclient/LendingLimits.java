package jclient;

import app.ConfigFlags;
import java.util.HashMap;
import java.util.Map;

/** The session's lending limits by stock contract id; none is known until the account reports it. */
public class LendingLimits {
    private final Map<Integer, ConfigFlags> byConid = new HashMap<>();

    public ConfigFlags get(int stkConid) {
        return byConid.get(Integer.valueOf(stkConid));
    }
}

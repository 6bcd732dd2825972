package jclient;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.List;

public class LendingLimits {
    private final List<Object> items = new ArrayList<>();

    public ConfigFlags get(int stkConid) {
        return (ConfigFlags) items.get(stkConid);
    }
}

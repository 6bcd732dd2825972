package jclient;

import jalrotor.def.AccountSpec;
import java.util.ArrayList;
import java.util.List;

public class ShareRegistry {
    private final List<Object> releaseRequests = new ArrayList<>();

    public void release(List<AccountSpec> list) {
        releaseRequests.add(list);
    }
}

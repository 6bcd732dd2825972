package jclient;

import java.util.ArrayList;
import java.util.List;

public class FutureChains {
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object conid, Object builder, Object value3) {
        requestRequests.add(new Object[] { conid, builder, value3 });
    }
}

package jclient;

import java.util.HashSet;
import java.util.Set;

public class RequestManager {
    private final Set<Object> sendKeys = new HashSet<>();

    public boolean send(Object request) {
        return sendKeys.contains(request);
    }
}

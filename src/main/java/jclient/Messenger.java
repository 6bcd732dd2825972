package jclient;

import java.util.HashSet;
import java.util.Set;

public class Messenger {
    private final Set<Object> sendKeys = new HashSet<>();

    public boolean send(Object aMsg) {
        return sendKeys.contains(aMsg);
    }
}

package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.NameNotFoundException;

public class ServiceRegistry {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    /** Keeps the service under the name, in place of the one there was. */
    public synchronized void register(String name, Object service) {
        byKey.put(name, service);
    }

    /** The service registered under the name. */
    public synchronized Object lookup(String text) throws NameNotFoundException {
        Object service = byKey.get(text);
        if (service == null) {
            throw new NameNotFoundException(text);
        }
        return service;
    }
}

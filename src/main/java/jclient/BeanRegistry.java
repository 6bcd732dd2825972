package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Objects the client shares under a name. A lookup of a name nobody registered gives null.
 */
public class BeanRegistry {
    private final Map<String, Object> beans = new LinkedHashMap<>();

    public synchronized Object getBean(String name) {
        return beans.get(name);
    }

    /** Shares the bean under the name; a null bean is not kept. */
    public synchronized void register(String name, Object bean) {
        if (bean != null) {
            beans.put(name, bean);
        }
    }
}

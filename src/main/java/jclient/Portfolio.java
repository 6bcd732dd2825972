package jclient;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeListener;

public class Portfolio {
    private final List<Object> portfolioListeners = new CopyOnWriteArrayList<>();
    private final List<Object> dumpRequests = new ArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void addPortfolioListener(ChangeListener changeListener) {
        if (!portfolioListeners.contains(changeListener)) {
            portfolioListeners.add(changeListener);
        }
    }

    public void dump(Object service) {
        dumpRequests.add(service);
    }

    public ConfigFlags find(String key) {
        return (ConfigFlags) byKey.get(key);
    }

    public void removePortfolioListener(ChangeListener changeListener) {
        portfolioListeners.remove(changeListener);
    }
}

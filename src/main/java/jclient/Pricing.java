package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeListener;

public class Pricing {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private RateService rateService;

    public void addListener(ChangeListener positionListener) {
        if (!listeners.contains(positionListener)) {
            listeners.add(positionListener);
        }
    }

    public RateService getRateService() {
        if (rateService == null) {
            rateService = new RateService();
        }
        return rateService;
    }

    public void removeListener(ChangeListener positionListener) {
        listeners.remove(positionListener);
    }
}

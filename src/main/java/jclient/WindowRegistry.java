package jclient;

import belvalio.WindowConfiguration;
import java.util.ArrayList;
import java.util.List;

public class WindowRegistry {
    private final List<Object> items = new ArrayList<>();
    private Windows windows;

    public void remove(WindowConfiguration config) {
        items.remove(config);
    }

    public void unregister(WindowConfiguration configuration) {
        items.remove(configuration);
    }

    public Windows windows() {
        if (windows == null) {
            windows = new Windows();
        }
        return windows;
    }
}

package jclient;

import java.util.ArrayList;
import java.util.List;

public class LayoutController {
    private int refreshCount;
    private final List<Object> restoreRequests = new ArrayList<>();

    public void refresh() {
        refreshCount++;
    }

    public void restore(AppContext app) {
        restoreRequests.add(app);
    }
}

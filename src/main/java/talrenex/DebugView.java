package talrenex;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.List;

public class DebugView {
    private final List<Object> showRequests = new ArrayList<>();

    public void show(ConfigFlags portfolio) {
        showRequests.add(portfolio);
    }
}

package jclient;

import java.util.ArrayList;
import java.util.List;
import veldaren.plaf.ChartComponent;

public class Charts {
    private ChartComponent createChartsComponent;
    private final List<Object> dumpRequests = new ArrayList<>();

    public ChartComponent createChartsComponent() {
        if (createChartsComponent == null) {
            createChartsComponent = new ChartComponent();
        }
        return createChartsComponent;
    }

    public void dump(Object service) {
        dumpRequests.add(service);
    }
}

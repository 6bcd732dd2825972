/*
 * Creates one chart component on the first request and reuses it. Dumping writes a single "Charts"
 * line to a diagnostic sink.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;
import veldaren.plaf.ChartComponent;

public class Charts {
    private ChartComponent createChartsComponent;

    public ChartComponent createChartsComponent() {
        if (createChartsComponent == null) {
            createChartsComponent = new ChartComponent();
        }
        return createChartsComponent;
    }

    /** Writes the state of the charts to the diagnostic dump. */
    public void dump(DumpSink sink) {
        // Nothing is written when the sink does not accept output.
        if (sink.accepts()) {
            sink.write("Charts");
        }
    }
}

package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jcolumn.Layout;
import obtator.jutils.DumpSink;

public class Layouts {
    private final Map<Object, Layout> byLayout = new LinkedHashMap<>();

    /** Writes the state of the layouts to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Layouts: byLayout=" + byLayout.size());
        }
    }

    public Layout findLayout(String text) {
        return byLayout.get(text);
    }
}

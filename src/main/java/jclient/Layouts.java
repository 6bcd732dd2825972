package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jcolumn.Layout;
import jtable.layout.ArColumnLayout;
import obtator.jutils.DumpSink;

public class Layouts {
    private final Map<Object, Layout> byLayout = new LinkedHashMap<>();
    private final ArColumnLayout columnLayouts = new ArColumnLayout();

    {
        // the layout that the quote matrix windows start from
        byLayout.put("Quote Matrix", new Layout("Quote Matrix"));
    }

    /** Writes the state of the layouts to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Layouts: byLayout=" + byLayout.size());
        }
    }

    public Layout findLayout(String text) {
        return byLayout.get(text);
    }

    /** The layouts of the tables that keep column layouts of their own. */
    public ArColumnLayout getColumnLayouts() {
        return columnLayouts;
    }

    /** The layouts of the pages. */
    public List<Layout> getPageLayouts() {
        return new ArrayList<Layout>(byLayout.values());
    }
}

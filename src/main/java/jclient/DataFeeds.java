package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;

public class DataFeeds {

    /** Writes the state of the data feeds to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("DataFeeds");
        }
    }
}

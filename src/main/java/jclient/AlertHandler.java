package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;

public class AlertHandler {

    /** Writes the state of the alert handler to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("AlertHandler");
        }
    }
}

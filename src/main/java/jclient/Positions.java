package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;

public class Positions {

    /** Writes the state of the positions to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Positions");
        }
    }
}

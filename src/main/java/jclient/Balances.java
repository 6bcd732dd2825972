package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;

public class Balances {

    /** Writes the state of the balances to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Balances");
        }
    }
}

package ixnorel;

import obtator.jutils.DumpSink;

public class Extension {

    /** Writes which extension the session runs with to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Extension: " + getClass().getName());
        }
    }
}

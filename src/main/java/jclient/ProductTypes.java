package jclient;

import java.util.ArrayList;
import java.util.List;
import obtator.jutils.DumpSink;

public class ProductTypes extends jibtypes.TypeRegistry {

    /** Writes the state of the product types to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("ProductTypes");
        }
    }
}

package jclient;

import obtator.jutils.DebugFlags;

/**
 * The product this client runs as.
 */
public class Product {

    /** The product's name, the one the launch gives. */
    public String getName() {
        return DebugFlags.getProductName();
    }
}

package jclient;

/**
 * Work that fires once the connection is there; it prepares itself when the connection is not.
 */
interface Triggerable {
    void prepare();

    void fire();
}

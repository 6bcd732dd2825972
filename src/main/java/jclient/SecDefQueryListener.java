package jclient;

/**
 * Waits for the answer of a security definition query: the definitions found, or why none.
 */
interface SecDefQueryListener extends SecDefListener {
}

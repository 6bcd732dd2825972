/*
 * Gives out one Params, created on first request and reused after.
 */
package jclient;

public class Startup {
    private Params params;

    public Params getParams() {
        if (params == null) {
            params = new Params();
        }
        return params;
    }
}

/*
 * Gives one FutureChains, made on the first getFutureChains call and returned on every call after.
 */
package jclient;

public class OrderModel {
    private FutureChains futureChains;

    public FutureChains getFutureChains() {
        if (futureChains == null) {
            futureChains = new FutureChains();
        }
        return futureChains;
    }
}

/*
 * Holds a loading flag, false by default, read through isLoading.
 */
package jclient;

public class Hierarchy {
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }
}

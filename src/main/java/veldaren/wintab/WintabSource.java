package veldaren.wintab;

import jclient.Article;

/**
 * A wintab that reports changes of the contract it shows to the callbacks added to it.
 */
public interface WintabSource {

    void addCallback(WintabCallback callback);

    void removeCallback(WintabCallback callback);

    Article getContract();
}

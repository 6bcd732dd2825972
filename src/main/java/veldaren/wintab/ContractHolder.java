package veldaren.wintab;

import jclient.Article;

/**
 * Holds the contract a window works on: it is set, read, and compared with another.
 */
public interface ContractHolder {

    Article getContract();

    void setContract(Article contract);

    /** Whether the given contract is the one held. */
    boolean isSameContract(Article contract);
}

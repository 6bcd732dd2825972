package veldaren.wintab;

import jclient.Article;

/**
 * The model of a wintab that shows one contract.
 */
public interface WintabContractModel {

    Article getContract();

    void setContract(Article contract);
}

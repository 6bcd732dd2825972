package veldaren.contract;

import jclient.Article;

/**
 * The component in which a window's contract is shown and chosen.
 */
public interface ContractEditorComponent {

    Article getContract();

    void setContract(Article contract);
}

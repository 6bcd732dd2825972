package feature.mdbuttons;

import jclient.Article;

/** Keeps the contract that a window shows alive while it shows it (see Article.addOwner). */
public class ContractTracker {

    private Article contract;

    public void setContract(Article contract) {
        if (this.contract != null) {
            this.contract.removeOwner(this);
        }
        this.contract = contract;
        if (contract != null && !Article.isEmpty(contract)) {
            contract.addOwner(this);
        }
    }

    public void destroy() {
        setContract(null);
    }
}

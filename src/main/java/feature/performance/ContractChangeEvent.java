/*
 * Immutable event carrying a contract and a quantity along with the source component passed to its
 * superclass; both values are fixed at construction.
 */
package feature.performance;

import feature.event.SourcedEvent;

import java.awt.Component;

import jclient.Article;

public class ContractChangeEvent extends SourcedEvent {

    public Article getContract() { return contract; }
    public int getQuantity() { return quantity; }

    private final Article contract;
    private final int quantity;

    public ContractChangeEvent(Component source, Article contract, int quantity) {
        super(source);
        this.contract = contract;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // A contract that Article.isNull reports as null prints as NULL, so getDescription is
        // never called on it.
        return String.format("ContractChangeEvent: ec %s ratio %s", (Article.isNull(contract) ? "NULL" : contract.getDescription()), quantity);
    }
}

/*
 * Base for a labelled value tied to one account spec. Subclasses supply the current number and
 * manage the observers that are told about it. The spec and the label are fixed at construction.
 */
package talrenex;

import jalrotor.def.AccountSpec;
import jutils.PropertyObserver;

public abstract class AccountValue {
    private final AccountSpec accountSpec;
    private final String label;

    public abstract double getValue();

    public abstract void addListener(PropertyObserver<RiskServices> propertyObserver);

    public abstract void removeListener(PropertyObserver<RiskServices> propertyObserver);

    public AccountSpec getAccountSpec() {
        return this.accountSpec;
    }

    public String getLabel() {
        return this.label;
    }

    public AccountValue(AccountSpec accountSpec, String label) {
        this.accountSpec = accountSpec;
        this.label = label;
    }
}

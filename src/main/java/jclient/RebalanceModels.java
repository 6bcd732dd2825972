package jclient;

/**
 * The values of the rebalance models: a model's contract is named after the model, and its value
 * is what the accounts' values give for that name.
 */
public class RebalanceModels {

    /** The model's value; Double.MAX_VALUE when none is known. */
    public double getValue(Article model) {
        if (Article.isEmpty(model) || model.getSymbol() == null) {
            return Double.MAX_VALUE;
        }
        return AppContext.getInstance().accountService().valueOf(model.getSymbol());
    }
}

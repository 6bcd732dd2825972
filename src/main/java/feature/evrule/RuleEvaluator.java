package feature.evrule;

import jclient.Article;
import jclient.record.KeepAlivePreference;

/** Evaluates the value rule of a contract. */
public final class RuleEvaluator {

    private RuleEvaluator() {
    }

    /**
     * The value of the contract's rule; no value when the contract has no rule.
     *
     * @param preference how long the market data behind the rule is kept alive
     */
    public static EvalResult evaluate(Article contract, KeepAlivePreference preference) {
        EvalResult result = new EvalResult();
        EvRule rule = contract == null ? null : contract.getEvRule();
        if (rule != null) {
            result.setInput(rule.getValue());
            result.setValue(rule.getValue());
        }
        return result;
    }
}

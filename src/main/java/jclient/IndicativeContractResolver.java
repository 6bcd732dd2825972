package jclient;

import jhmds.IndicativeContractListener;

/**
 * Stand-in for the server's indicative-contract lookup, which is not available here: every
 * contract is answered as needing no indicative contract, so callers keep the contract they have.
 */
public class IndicativeContractResolver {

    public void resolve(Article contract, IndicativeContractListener listener) {
        if (Article.isUndefined(contract)) {
            listener.onIndicativeContractError("undefined contract");
        } else {
            listener.onIndicativeContractNotRequired();
        }
    }
}

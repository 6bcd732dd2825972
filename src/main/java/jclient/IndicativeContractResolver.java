package jclient;

import java.util.Map;

import jhmds.IndicativeContractListener;

/**
 * Asks the server for the indicative contract of a contract: a message of type 6040=206 (see
 * ServerRequest) with the contract id in 48. The answer under the same id names the indicative
 * contract in 48, none when the contract needs no indicative one, or why it failed in 58.
 */
public class IndicativeContractResolver {

    public void resolve(final Article contract, final IndicativeContractListener listener) {
        if (Article.isUndefined(contract)) {
            listener.onIndicativeContractError("undefined contract");
            return;
        }
        if (!ServerRequest.send(206, new Object[] { 48, contract.getConid() }, new ServerRequest.Reply() {
            public void answer(Map<Integer, String> fields) {
                String error = fields.get(Integer.valueOf(58));
                String found = fields.get(Integer.valueOf(48));
                if (error != null) {
                    listener.onIndicativeContractError(error);
                } else if (found == null) {
                    listener.onIndicativeContractNotRequired();
                } else {
                    new ContractService().request(Integer.parseInt(found.trim()), null, new trader.common.data.ContractCallback() {
                        public void onContract(Article indicative) {
                            listener.onIndicativeContract(indicative);
                        }

                        public void onMessage(String message) {
                            listener.onIndicativeContractError(message);
                        }
                    });
                }
            }
        })) {
            listener.onIndicativeContractError("Not connected: indicative contract of " + contract.getConid() + " not requested");
        }
    }
}

/*
 * Receives the result of looking up a leg's indicative contract and writes the chosen contract
 * into the leg held by the LegDataHandler. If no indicative contract is needed, the originally
 * resolved contract is used. On error, only a log entry is written and the leg is left unchanged.
 */
package feature.combo.calctop;

import jclient.Article;

import jhmds.IndicativeContractListener;

import jutils.ChartUtils;

class IndicativeEcResolver implements IndicativeContractListener {


    IndicativeEcResolver(LegDataHandler aThis, Article contract) {
        handler = aThis;
        this.contract = contract;
    }

    final LegDataHandler handler;
    final Article contract;

    @Override
    public void onIndicativeContract(Article indicativeContract) {
        SyntheticCombo.updateLeg(handler.owner, indicativeContract, handler.leg);
    }

    @Override
    public void onIndicativeContractNotRequired() {
        SyntheticCombo.updateLeg(handler.owner, contract, handler.leg);
    }
    @Override
    public void onIndicativeContractError(String errMsg) {
        ChartUtils.logError("Cannot resolve indicative ec for " + contract.description() + ". " + errMsg);
    }
}

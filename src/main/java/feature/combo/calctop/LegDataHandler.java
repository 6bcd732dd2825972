/*
 * First step in filling a combo leg. Once the leg's contract is resolved, an indicative contract
 * lookup starts, and IndicativeEcResolver writes its result back to the same leg and combo.
 */
package feature.combo.calctop;

import jclient.Article;

import jcomb.ComboLeg;

import trader.common.data.ContractResolvedListener;

class LegDataHandler implements ContractResolvedListener {


    LegDataHandler(SyntheticCombo syntheticCombo, ComboLeg leg) {
        owner = syntheticCombo;
        this.leg = leg;
    }

    final SyntheticCombo owner;
    final ComboLeg leg;

    @Override
    public void onContractResolved(Article contract) {
        SyntheticCombo.gContext().services().indicativeContractResolver().resolve(contract, new IndicativeEcResolver(this, contract));
    }
}

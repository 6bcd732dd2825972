/*
 * Turns a combo's market-data subscriptions on or off, either for every leg with a contract or for
 * one contract. Enabling requests a field, adds the combo's data observer and access-level
 * listener, and sends frozen or inactive records to the combo's frozen handling. Disabling removes
 * both and hands the record back to the combo. Market status calls are only logged.
 */
package feature.combo.calctop;

import torlerel.OptionToggleable;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

class SyntheticDataObserver  implements OptionToggleable {

    SyntheticDataObserver(SyntheticCombo aThis) {
        owner = aThis;
    }
    final SyntheticCombo owner;

    @Override
    public void onMarketStatusChanged(boolean pNew) {
        ChartUtils.logUnexpected("Unexpected mkt status observer call in ComboECSyntheticDataFeed");
    }

    @Override
    public void setEnabled(boolean pEnabled) {
        for (jcomb.ComboLeg leg : owner.legs()) {
            // Legs that have no contract yet are skipped.
            if (leg.contract() != null) {
                setEnabledFor(leg.contract(), pEnabled);
            }
        }
    }

    @Override
    public void setEnabledFor(Article contract, boolean pEnabled) {
        MarketRecord record = contract.marketData().record(KeepAlivePreference.AS_IS);
        if (pEnabled) {
            record.requestField(RecordIds.ID_I);
            contract.marketData().addObserver(SyntheticCombo.getDataObserver(owner), 100);
            boolean frozen = record.hasView(TopView.FROZEN);
            // Frozen and inactive records are handled the same way, so a record already in either
            // state when the feed is enabled goes straight to the combo.
            if (frozen) {
                SyntheticCombo.handleFrozenRecord(owner, record);
            } else if (record.isInactive()) {
                SyntheticCombo.handleFrozenRecord(owner, record);
            }
            record.addAccessLevelListener(SyntheticCombo.getAccessObserver(owner));
        } else {
            contract.marketData().removeObserver(SyntheticCombo.getDataObserver(owner));
            contract.marketData().record(KeepAlivePreference.AS_IS).removeAccessLevelListener(SyntheticCombo.getAccessObserver(owner));
            // the record is only handed back to the combo when the feed is switched off
            SyntheticCombo.setRecord(owner, contract.marketData().record(KeepAlivePreference.AS_IS));
        }
    }

}

/*
 * Receives the outcome of a combo creation for one combo key. On acceptance it logs, sets the
 * contract as the tracker's combo and adds it to the tracker's combo collection. On rejection it
 * only logs the key and the debug text.
 */
package feature.optionhedger.rollover;

import jclient.Article;

import jfix.ComboKey;

import jutils.ChartUtils;

import trader.common.data.ComboListener;

class RolloverComboCallback implements ComboListener {

    final RolloverComboTracker observer; // initialize in constructor
    final ComboKey comboKey; // initialize in constructor


    RolloverComboCallback(RolloverComboTracker observer, ComboKey comboKey) {
        super();
        this.observer = observer;
        this.comboKey = comboKey;
    }


    @Override
    public void accepted(Article contract) {
        ChartUtils.log("RolloverOptionsTable: createGenericComboFromLegs accepting ec for comboKey=" + this.comboKey);
        RolloverComboTracker.setCombo(this.observer, contract);
        RolloverComboTracker.getCombos(this.observer).add(contract);
    }


    @Override
    public void rejected(String debugInfo) {
        // The tracker is not touched on rejection, so whatever combo it held before stays in
        // place.
        ChartUtils.log("RolloverOptionsTable: createGenericComboFromLegs rejected for combo key=" + this.comboKey + ", debugInfo=" + debugInfo);
    }
}

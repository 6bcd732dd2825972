/*
 * Record callback that keeps a reference to its owning combo and adds no behaviour of its own.
 */
package feature.combo.calctop;

import jclient.record.RecordCallback;

class ComboCallbackStub implements RecordCallback  {


    ComboCallbackStub(SyntheticCombo syntheticCombo) {
        owner = syntheticCombo;
    }

    final SyntheticCombo owner;



}

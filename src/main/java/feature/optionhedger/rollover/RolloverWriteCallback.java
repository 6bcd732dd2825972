/*
 * Write listener that, when the account write completes, tells the panel the accounts were saved
 * and passes on the loader's reload flag.
 */
package feature.optionhedger.rollover;

import feature.optionhedger.write.WriteListener;

class RolloverWriteCallback implements WriteListener {

    final RolloverAccountLoader loader; // initialize in constructor


    RolloverWriteCallback(RolloverAccountLoader loader) {
        super();
        this.loader = loader;
    }


    @Override
    public void writeCompleted() {
        RolloverPanel.accountsSaved(this.loader.panel, this.loader.reload);
    }
}

/*
 * Message dialog that keeps the FundComparisonMessage that created it, so the message's actions
 * can be reset when the dialog closes.
 */
package feature.mutualfundcomparison;

import java.awt.Window;
import java.util.Collections;

import feature.messages.MessageBundle;
import feature.messages.MessageDialog;

class ComparisonDialogWrapper extends MessageDialog {

    final FundComparisonMessage dialog;

    ComparisonDialogWrapper(final FundComparisonMessage dialog, final Window parentFrame, final MessageBundle bundle, final String search) {
        super(parentFrame, bundle, search);
        this.dialog = dialog;
    }

    @Override
    public void dispose() {
        // The actions map is replaced with an empty one before the normal dispose. This drops the
        // ComparisonActionHandler that createDialog registered with a reference to this wrapper.
        dialog.setActions(Collections.emptyMap());
        super.dispose();
    }
}

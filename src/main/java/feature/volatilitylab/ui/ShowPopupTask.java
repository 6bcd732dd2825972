/*
 * When run, makes the owner's dialog visible if one exists at that moment; otherwise it does
 * nothing.
 */
package feature.volatilitylab.ui;

class ShowPopupTask implements Runnable {
    final StrikeSelectionPanel owner;

    ShowPopupTask(StrikeSelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (StrikeSelectionPanel.getDialog(owner) != null)
            StrikeSelectionPanel.getDialog(owner).setVisible(true);
    }
}

/*
 * Section panel that, after a selection, creates a new item from the store and adds it when the
 * owner window is in multi-select mode.
 */
package feature.sidecar;

@SuppressWarnings("serial")
class SidecarSelectPanel extends SidecarSectionPanel {
    SidecarSelectPanel(SidecarContainerPanel owner0, SidecarFrame owner, SidecarItemStore store) {
        super(owner, store);
    }

    @Override
    protected void onSelectionChanged() {
        super.onSelectionChanged();
        if (getOwner().isMultiSelect()) {
            SidecarItem item = getStore().createItem();
            getStore().addItem(item, SidecarSelectPanel.this);
        }
    }
}

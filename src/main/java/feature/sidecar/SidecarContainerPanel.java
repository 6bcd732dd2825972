/*
 * Top-level sidecar panel titled from the store. While shown, it listens to the store and rebuilds
 * its button and select panels on every data change, then repacks the owner window to fit the new
 * contents.
 */
package feature.sidecar;

import javax.swing.border.EmptyBorder;

import feature.common.db.DataEvent;
import feature.common.db.DataListener;

@SuppressWarnings("serial")
public class SidecarContainerPanel<W extends SidecarFrame<D, I>, D extends SidecarItem<I>, I>
        extends SidecarPanel<W, D, I> implements DataListener<D> {

    public SidecarContainerPanel(W owner, SidecarItemStore<W, D, I> store) {
        super(store.getTitleTag().getText(), owner, store);
    }

    @Override
    public void onShown() {
        // Contents are built before registering so the first display shows current data; onHidden
        // removes the listener so a hidden panel stops rebuilding.
        buildContents();
        getStore().addListener(this);
    }

    @Override
    public void onHidden() {
        getStore().removeListener(this);
    }

    protected void buildContents() {
        removeAll();
        addComponent(new SidecarButtonPanel(this, getOwner(), getStore()));
        addSelectPanel(getStore());
        setBorder(new EmptyBorder(1, 5, 5, 5));
    }

    protected void addSelectPanel(SidecarItemStore<W, D, I> store) {
        addComponent(new SidecarSelectPanel(this, getOwner(), store));
    }

    @Override
    public void onDataChanged(DataEvent<D> event) {
        buildContents();
        getOwner().pack();
    }
}

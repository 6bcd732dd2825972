package veldaren;

import java.awt.event.ItemListener;
import java.util.List;

/**
 * this cb displays separators for SectionSeparator objects. it has additional listener machinery so that listeners
 * are not notified when the items are replaced
 */
public class SectionsComboBox extends QComboBox<Object> {
    /**
     * One renderer instance per box, also reachable through rendererOf.
     */
    private final SectionRenderer renderer = new SectionRenderer(null);

    /**
     * @return the suppressListeners
     */
    public boolean isSuppressListeners() {
        return suppressListeners;
    }

    /**
     * @param suppressListeners
     *            the suppressListeners to set
     */
    public void setSuppressListeners(boolean suppressListeners) {
        this.suppressListeners = suppressListeners;
    }

    private boolean suppressListeners;

    public SectionsComboBox() {
        super();
        setRenderer(renderer);
        addPopupMenuListener(new PopupRefreshListener(this));
    }

    /**
     * this removal and re-adding is to ensure that the listeners are not sent updates while we are editing the list
     */
    @Override
    public void setItems(List<Object> c) {
        // Listeners are copied, removed, then re-added in the same order, so replacing the items
        // fires no item events to them.
        ItemListener[] listeners = getItemListeners();
        for (ItemListener itemListener : listeners) {
            removeItemListener(itemListener);
        }
        super.setItems(c);
        for (ItemListener itemListener : listeners)
            addItemListener(itemListener);
    }

    @Override
	public final void updateUI() {
        // Every look-and-feel update installs a new UI bound to this box. It is final so
        // subclasses keep it.
        setUI(new SectionsComboBoxUI(this));
    }

    static SectionRenderer rendererOf(SectionsComboBox box) {
        return box.renderer;
    }
}

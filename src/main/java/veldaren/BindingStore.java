package veldaren;

import java.util.Collection;

import pelbetec.Hotkey;

/**
 * a light interface to the storage of bindings
 */
public interface BindingStore {
    /**
     * reset the binding store to no bindings
     */
    public void clear();

    /**
     * @param newContents
     *            the collection of bindings to be stored
     */
    public void setBindings(Collection<Hotkey> newContents);

    /**
     * @param newOne
     *            a binding to add to the store
     */
    public void addBinding(Hotkey newOne);

    /**
     * @return the contents of this store
     */
    public Collection<Hotkey> getBindings();
}

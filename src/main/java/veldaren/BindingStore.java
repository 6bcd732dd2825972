package veldaren;

import java.util.Collection;

import pelbetec.KeyBinding;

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
    public void setBindings(Collection<KeyBinding> newContents);

    /**
     * @param newOne
     *            a binding to add to the store
     */
    public void addBinding(KeyBinding newOne);

    /**
     * @return the contents of this store
     */
    public Collection<KeyBinding> getBindings();
}

package jclient;

/** A listener that belongs to the owner of a table and is dropped with it; it declares no callbacks. */
public interface OwnerListener {
}

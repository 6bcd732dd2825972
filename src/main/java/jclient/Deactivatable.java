package jclient;

/**
 * Something that stops its work while its window is not active.
 */
public interface Deactivatable {

	void onDeactivate();
}

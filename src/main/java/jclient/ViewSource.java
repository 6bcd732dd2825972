package jclient;

import java.awt.Component;

/**
 * The source of a view: the component it opens over.
 */
public interface ViewSource {
	Component getComponent();
}

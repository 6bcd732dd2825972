package jclient.page;

import java.awt.Component;

/**
 * An action that a page's menu item or button runs, for the component it was started from.
 */
public interface PageAction {

	void perform(Component source);
}

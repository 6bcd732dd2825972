package trader.common.factory;

import jclient.PageFactory;

/**
 * Told when the content of a window being restored is ready, with the factory of its pages.
 */
public interface RestoratorCallback {

	void onRestored(PageFactory factory);
}

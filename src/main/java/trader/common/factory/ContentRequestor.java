package trader.common.factory;

import jclient.PageFactory;

/**
 * Fetches the content of a window that is being restored, and calls back once it is in place.
 */
public interface ContentRequestor {

	void requestContent(PageFactory factory, RestoratorCallback restoratorCallback);
}

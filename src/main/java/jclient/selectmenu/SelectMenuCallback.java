package jclient.selectmenu;

import jutils.Message;

/**
 * Receives the answer to a selection query, or the reason it failed.
 */
public interface SelectMenuCallback {

	void onResult(Message result);

	void onError(Object selIds, String reason);
}

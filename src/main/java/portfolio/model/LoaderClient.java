package portfolio.model;

import jfix.AccountLoader;

/** Takes an account loader once it is handed over on the event thread (see DeferredCall). */
interface LoaderClient {
	void handleLoader(AccountLoader loader);
}

package talrenex;

/**
 * Something kept for the current accounts, to be destroyed when they change.
 */
interface Item {

	void destroy();
}

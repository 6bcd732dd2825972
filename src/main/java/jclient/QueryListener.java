package jclient;

/**
 * Waits for the answer of a contract query: the contract found, or why none was.
 */
public interface QueryListener {

	void onContract(Article contract);

	void onNoContract(String reason);
}

package jclient;

/**
 * Something that names a contract by its contract id.
 */
public interface ConidHolder {

	int getConid();
}

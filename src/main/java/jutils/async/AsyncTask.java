package jutils.async;

/**
 * A piece of asynchronous work: execute starts it, and it reports its outcome through the
 * results or callbacks it was given.
 */
public interface AsyncTask {

	void execute();
}

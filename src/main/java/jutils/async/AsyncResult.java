package jutils.async;

/**
 * The result of an asynchronous request, completed with a value or failed with an error by
 * whoever answers the request.
 */
public interface AsyncResult<T> {

	void complete(T value);

	void fail(Throwable error);
}

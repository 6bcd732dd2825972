package ixnorel;

/**
 * Thrown when an API request is not valid or not supported; its message is the reason given back
 * to the client.
 */
public class RequestException extends Exception
{
	public RequestException(String message)
	{
		super(message);
	}
}

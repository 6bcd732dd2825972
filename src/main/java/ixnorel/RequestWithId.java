/*
 * Base for requests that carry a numeric id after the version field. decode reads both fields, and
 * validate rejects servers older than version 70 and requests whose id is missing.
 */
package ixnorel;

public abstract class RequestWithId extends BaseRequest
{
	/**
	 * Integer.MAX_VALUE marks an id that was never read, so a decoded MAX_VALUE also counts as
	 * missing.
	 */
	private int m_requestId = Integer.MAX_VALUE;

	protected int getRequestId()	{ return m_requestId; }

	RequestWithId(ApiClient message)
	{
		super(message);
	}

	@Override protected void decode(MessageReader reader) throws Exception
	{
		final int version = readInt(reader);
		setVersion(version);
		m_requestId = readInt(reader);
	}

	@Override protected final void onError(int id, String errorCode, String errorDescription, String advancedOrderRejectXML) throws Exception
	{
	}

	@Override protected void validate() throws RequestException
	{
		// requires server version 70 or newer
		if (client.getServerVersion() < 70)
		{
			throw new RequestException("Request with ID=" + m_requestId + " is not supported.");
		}

		if (!hasRequestId())
		{
			throw new RequestException("Invalid request ID=" + m_requestId);
		}
	}

	private boolean hasRequestId()	{ return m_requestId != Integer.MAX_VALUE; }
}

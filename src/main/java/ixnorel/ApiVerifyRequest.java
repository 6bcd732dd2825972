/*
 * Reads an API name and version from a client message, checks them, and asks the handler's API
 * verifier to accept or reject them along with the client id and the remote socket address and
 * port. An accepted request only writes a log entry. A rejected one logs the reason and sends it
 * back as a verify-result message. encode writes the same three fields in the order decode reads
 * them.
 */
package ixnorel;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;

public class ApiVerifyRequest extends BaseRequest
{
	private String m_apiName;
	private String m_apiVersion;

	@Override boolean isTracked()
	{
		return false;
	}

	ApiVerifyRequest(ApiClient message)
	{
		super(message);
	}

	@Override protected void onError(int id, String errorCode, String errorDescription, String advancedOrderRejectXML) throws Exception
	{
	}

	@Override protected void decode(MessageReader reader) throws Exception
	{
		// The field order must match encode: version, then name, then API version. Only the name
		// is trimmed.
		final int version = readInt(reader);
		setVersion(version);
		m_apiName = readString(reader).trim();
		m_apiVersion = readString(reader);
	}

	@Override protected Vector encode()
	{
		Vector messages = new Vector();
		messages.add(Integer.toString(this.getVersion()));
		messages.add(m_apiName);
		messages.add(m_apiVersion);
		return messages;
	}

	@Override protected void validate() throws RequestException
	{
		if (client.getServerVersion() < 70)
		{
			throw new RequestException("ApiVerify not supported.");
		}
		if (jutils.ChartUtils.isEmpty(m_apiName))
		{
			throw new RequestException("no apiName provided.");
		}
		// The version must begin with digits, a dot and digits, and may be followed by non-space
		// characters: "9.72" and "9.72beta" pass, while "9" and "v9.7" fail.
		if (! m_apiVersion.matches("\\d+\\.\\d+\\S*"))
		{
			throw new RequestException("invalid format of apiVersion provided.");
		}
		if (jutils.AsciiUtils.hasNonAscii(m_apiName))
		{
			throw new RequestException("apiName contains non ascii character");
		}
		if (jutils.ChartUtils.isEmpty(m_apiVersion))
		{
			throw new RequestException("no apiVersion provided.");
		}
		if (jutils.AsciiUtils.hasNonAscii(m_apiVersion))
		{
			throw new RequestException("apiVersion contains non ascii character");
		}
	}

	/**
	 * Returns the remote port of the handler's socket, or -1 when there is no socket.
	 */
	private int getSocketPort()
	{
		int port = -1;
		ClientHandler handler = getHandler();
		Socket socket = handler.getSocket();
		if (socket != null)
		{
			port = socket.getPort();
		}
		return port;
	}

	/**
	 * Returns the remote IP as text. It returns null when there is no socket, and logs a warning
	 * and returns null when the address or its string is missing.
	 */
	private String getSocketHostAddress()
	{
		String hostAddressString = null;
		ClientHandler handler = getHandler();
		Socket socket = handler.getSocket();
		if (socket != null)
		{
			InetAddress inetAddress = socket.getInetAddress();
			if (inetAddress == null)
			{
				jutils.ChartUtils.warn("Unable to abtain socket inetAddress for socket: " + socket + "; LocalAddress=" + socket.getLocalAddress());
			}
			else
			{
				hostAddressString = inetAddress.getHostAddress();
				if (hostAddressString == null)
				{
					jutils.ChartUtils.warn("Unable to abtain IP address string for " + inetAddress + "; LocalAddress=" + socket.getLocalAddress());
				}
			}
		}
		return hostAddressString;
	}

	@Override protected void process()
	{
		final ClientHandler handler = getHandler();
		// A null result means the request was accepted; any other value is the rejection text.
		final String rejectProblem = handler.getApiVerifier().verify(m_apiName, m_apiVersion, handler.getClientId(), getSocketHostAddress(), getSocketPort());
		if (rejectProblem == null)
		{
			handler.log(65, this.getVersion(), false, "Sent ApiVerifyRequest.", 4);
			// Accepted requests get no reply, so only the rejection path reaches the send below.
			return;
		}
		else
		{
			handler.log(65, this.getVersion(), false, rejectProblem, 3);
		}

		handler.send(-1, ApiMessages.VERIFY_RESULT.create(rejectProblem));
	}
}

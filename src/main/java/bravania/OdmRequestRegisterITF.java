package bravania;

import com.ib.jolt.util.DontObfuscate;

/**
 * BRAVANIA request descriptor.
 */
@DontObfuscate
public interface OdmRequestRegisterITF {

	/**
	 * Whether the raw result is requested.
	 */
	public boolean isRawResultRequested();

	/**
	 * This type also holds the static controlFlag that the transport tasks read.
	 */
	public HttpRequestMethod getRequestMethod();

	/**
	 * String contains query by id
	 * 
	 * @param queryId
	 * @return string contains query
	 */
	public String getRegisteredRequestQuery(long queryId);

	/**
	 * The HTTP method of a BRAVANIA request. Also holds the static controlFlag that the transport
	 * tasks read.
	 */
	public enum HttpRequestMethod {
		GET,
		POST;

		/** Read by the transport tasks; non-zero makes the notify loops stop after one observer. */
		public static int controlFlag;
	}
} //END OdmRequestRegisterITF

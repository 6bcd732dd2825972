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
	public OdmRequestRegisterITF$HttpRequestMethod getRequestMethod();

	/**
	 * String contains query by id
	 * 
	 * @param queryId
	 * @return string contains query
	 */
	public String getRegisteredRequestQuery(long queryId);

} //END OdmRequestRegisterITF

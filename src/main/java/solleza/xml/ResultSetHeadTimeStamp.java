package solleza.xml;

/**
 * The answer to a head time stamp query: the time of the earliest data the server has for the
 * contract (Long.MIN_VALUE while none came), or the error code and text of a refusal.
 */
public class ResultSetHeadTimeStamp extends ResultSet {

	private long headTimeStamp = Long.MIN_VALUE;

	private int errorCode;

	private String errorText;

	public long getHeadTimeStamp() {
		return headTimeStamp;
	}

	public void setHeadTimeStamp(long headTimeStamp) {
		this.headTimeStamp = headTimeStamp;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
}

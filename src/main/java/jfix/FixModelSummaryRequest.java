package jfix;

import jclient.AppContext;

public class FixModelSummaryRequest extends OutgoingMessage {

	public String getRequestId() {
		return requestId;
	}

	private final DataType dataType;
	private final String name;
	/**
	 * The id is fixed at construction, so encoding the same request twice resends the same id.
	 */
	private final String requestId = "MS." + nextId();

	public FixModelSummaryRequest(final DataType dataType, final String name) {
		this.dataType = dataType;
		this.name = name;
	}

	@Override
	public void encode(StringBuffer msg) {
		addField(msg, 6040, 118);
		// The account id is read when encoding, not when the request is built.
		addField(msg, 1, AppContext.getInstance().getAccountManager().getAccountId());
		addField(msg, 6700, name);
		addField(msg, 6914, DataType._access$000(dataType));
		addField(msg, 6556, requestId);
	}

    @Override
    public String toString()
    {
        return requestId + "-" + name + "-" + dataType;
    }

	/**
	 * Which data of a model a model summary request asks for; the request writes the name of the type
	 * as the value of its tag. The first commit names no type, so none is listed.
	 */
	public enum DataType {
		;

		/** The value that a request writes for the type. */
		static String _access$000(DataType type) {
			return type.name();
		}
	}
}

package trader.permticket.flowline;

import java.util.EventObject;

/** A change of a flow line: its order, its allocation, or its layout. */
public class FlowlineEvent extends EventObject {
	/** What changed. */
	public enum Type {
		ORDER, ALLOCATION, ACCOUNT, LAYOUT
	}

	private final Type type;

	public FlowlineEvent(Object source, Type type) {
		super(source);
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}

package elrelin;

import java.util.ArrayList;
import java.util.Collection;

import jfix.SecType;

/**
 * A list of items of one derivative type, which the list tells.
 */
public abstract class TypedList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	protected TypedList() {
	}

	protected TypedList(Collection<T> c) {
		super(c);
	}

	/** The security type of the items. */
	public abstract SecType getDerivativeType();

	/** A new empty list of the same kind. */
	public abstract TypedList<T> createEmpty();
}

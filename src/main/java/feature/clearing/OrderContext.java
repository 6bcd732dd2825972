package feature.clearing;

import java.util.List;

import jfix.FixLeg;
import jfix.SecType;

/**
 * What clearing needs to know of an order: where it is routed, its allocation and its legs.
 */
public interface OrderContext {

	/** The router of the order, or null while it has none. */
	OrderRouter getRouter();

	boolean isSmartRouted();

	/** The account allocation the order is placed for. */
	String getAllocation();

	List<FixLeg> getLegs();

	String getDescription();

	SecType getSecType();

	boolean isModifiable();
}

package qmor.ap;

/**
 * Whether a column of an order row is offered among the order's additional parameters.
 */
public enum AdditionalParameterType {
	INCLUDE,
	EXCLUDE
}

package jfix;

/**
 * Which data of a model a model summary request asks for; the request writes the name of the type
 * as the value of its tag. The first commit names no type, so none is listed.
 */
public enum FixModelSummaryRequest$DataType {
	;

	/** The value that a request writes for the type. */
	static String _access$000(FixModelSummaryRequest$DataType type) {
		return type.name();
	}
}

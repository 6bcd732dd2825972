package feature.company;

/**
 * What a contract was made for: an order of the server, or a quote the user asked for.
 */
public enum SenderType {
	ORDER,
	QUOTE
}

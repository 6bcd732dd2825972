package rallero;

/**
 * Which top-of-book quotes a market data subscription asks for: none or all of them.
 */
public enum TopQuote {
	NONE,
	ALL
}

package scanner;

/**
 * The kind of a scanner's content; SIMILAR_PRODUCTS lists the products like a given one.
 */
public enum ScannerType {
	SIMILAR_PRODUCTS
}

package solleza.data;

/**
 * Builds a bar of a chart from the values given to it.
 */
public interface BarBuilder {
}

package feature.selector;

/**
 * A choice of items, such as the columns of a table, that listeners apply when it changes.
 */
public class Selector {
}

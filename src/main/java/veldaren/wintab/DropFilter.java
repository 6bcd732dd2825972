package veldaren.wintab;

/**
 * A model that decides whether its window takes dropped contracts.
 */
public interface DropFilter {

    boolean acceptsDrops();
}

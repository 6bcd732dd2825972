package feature.selector;

/**
 * Something the user can select, which a menu or check item follows.
 */
public interface Selectable {
}

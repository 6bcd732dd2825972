package feature.ui;

/**
 * A source of the status that a window shows about its content.
 */
public interface StatusSource {
}

package feature.group;

/**
 * The group a window's content belongs to when the window titles it.
 */
public interface ContentGroup {
}

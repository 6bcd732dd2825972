package feature.selector;

/**
 * A group of menu sections that an action is shown in.
 */
public interface SectionGroup {
}

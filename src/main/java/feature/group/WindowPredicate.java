package feature.group;

/**
 * Predicate over {@link GroupListener}s.
 */
public interface WindowPredicate {
    /**
     * Check whether a given listener is accepted.
     *
     * @param listener the listener to check
     * @return {@code true} if the listener is accepted
     */
    boolean accepts(GroupListener listener);
}

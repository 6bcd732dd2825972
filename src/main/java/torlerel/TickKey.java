package torlerel;

/**
 * The key under which an article's record factory keeps one kind of tick record.
 */
public interface TickKey {
}

package veldaren;

/**
 * The owner of a {@link LimitedScrollPane}.
 */
interface LimitOwner {

}

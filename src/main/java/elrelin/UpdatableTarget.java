package elrelin;

/**
 * Something that brings itself up to date when asked.
 */
interface UpdatableTarget {

	void update();
}

package elrelin;

/**
 * Lays out again when its component changes size.
 */
interface ResizeHandler {

	void resize();
}

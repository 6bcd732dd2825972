package jutils.thread;

/**
 * Holds the one frame batcher, made when it is first asked for.
 */
final class FrameBatcherHolder {

	static final FrameBatcher INSTANCE = new FrameBatcher((FrameBatcherHolder) null);

	private FrameBatcherHolder() {
	}
}

package feature.group;

/** Told once when a groupable window lets go of what it holds, at the latest when it is disposed. */
public interface ReleaseCallback {

	void release(GroupableWindow window);
}

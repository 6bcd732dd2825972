package veldaren;

/**
 * Told when a piece of work has finished.
 */
public interface ProgressListener {

	void finished(ProgressEvent progress);
}

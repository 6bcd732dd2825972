package feature.search.recorder;

/**
 * Marks a window that the recorder leaves out: it shows no content of its own.
 */
public interface RecorderIgnored {
}

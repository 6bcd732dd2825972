package jclient;

/**
 * What a settings frame is opened from: the window or page that owns it.
 */
public interface FrameContext {
}

package jclient;

/** Something that follows a quote session; it is detached when the session ends. */
public interface SessionListener {
}

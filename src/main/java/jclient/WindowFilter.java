package jclient;

/**
 * Picks tool windows, for example those of one kind.
 */
interface WindowFilter {

    boolean matches(ToolWindow w);
}

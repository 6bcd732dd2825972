package veldaren.wintab;

/**
 * A window or plug-in that hosts wintab content, such as an order ticket's header.
 */
public interface WintabHost {
}

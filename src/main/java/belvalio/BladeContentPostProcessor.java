package belvalio;

/**
 * A step that the content of a main window's blade goes through once a requestor has loaded it.
 */
public interface BladeContentPostProcessor {
}

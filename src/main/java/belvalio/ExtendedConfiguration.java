package belvalio;

/**
 * A piece of window settings stored by key in a window configuration.
 */
public class ExtendedConfiguration {
}

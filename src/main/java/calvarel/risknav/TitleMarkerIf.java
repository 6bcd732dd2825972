package calvarel.risknav;

/**
 * Marks the title of a portfolio analysis frame (a portfolio analysis frame is one, and takes the
 * callback that marks it).
 */
public interface TitleMarkerIf {
}

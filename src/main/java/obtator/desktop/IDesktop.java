package obtator.desktop;

/**
 * A desktop that windows can be attached to.
 */
public interface IDesktop {
}

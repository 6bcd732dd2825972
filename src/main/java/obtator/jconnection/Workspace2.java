package obtator.jconnection;

/**
 * The installed application files, as a plug-in found by {@link AppLocator}.
 */
public interface Workspace2 {
	AppLauncher createLauncher();
}

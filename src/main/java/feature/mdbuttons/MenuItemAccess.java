package feature.mdbuttons;

/** The token of the constructor of {@link SwitchToMenuItem} that other classes of the package use. */
final class MenuItemAccess {
	private MenuItemAccess() {
	}
}

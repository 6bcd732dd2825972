package jclient;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JFrame;

import veldaren.sidecar.SidecarController2;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarType;

/** A window of the desktop that shows a portfolio; it keeps the sidecars opened beside its rows. */
public class PortfolioWindow extends JFrame implements SidecarRegistry {

	private final Map<SidecarType, SidecarController2> sidecars = new EnumMap<SidecarType, SidecarController2>(SidecarType.class);

	public PortfolioWindow(String title) {
		super(title);
	}

	@Override
	public SidecarController2 getSidecar(SidecarType type) {
		return sidecars.get(type);
	}

	@Override
	public void removeSidecar(SidecarController2 ctrl) {
		sidecars.values().remove(ctrl);
	}

	@Override
	public void setSidecar(SidecarType type, SidecarController2 ctrl) {
		sidecars.put(type, ctrl);
	}
}

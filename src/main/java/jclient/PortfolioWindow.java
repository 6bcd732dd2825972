package jclient;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JFrame;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarType;

/** A window of the desktop that shows a portfolio; it keeps the sidecars opened beside its rows. */
public class PortfolioWindow extends JFrame implements SidecarRegistry {

	private final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);

	public PortfolioWindow(String title) {
		super(title);
	}

	@Override
	public Sidecar getSidecar(SidecarType type) {
		return sidecars.get(type);
	}

	@Override
	public void removeSidecar(Sidecar ctrl) {
		sidecars.values().remove(ctrl);
	}

	@Override
	public void setSidecar(SidecarType type, Sidecar ctrl) {
		sidecars.put(type, ctrl);
	}
}

package ia.portfolio;

import java.awt.Component;

/**
 * Hosts the tabs of one portfolio frame; dialogs about them are shown over that frame.
 */
class FrameHost implements PortfolioWindowHost {
	final PortfolioFrameBase frame;

	FrameHost(PortfolioFrameBase frame) {
		this.frame = frame;
	}

	@Override
	public Component getComponent() {
		return frame;
	}
}

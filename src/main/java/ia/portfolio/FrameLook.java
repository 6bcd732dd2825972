package ia.portfolio;

import javax.swing.BorderFactory;

import trader.common.ColorScheme;

/**
 * The look a portfolio frame gives itself when it is built: its title bar is edged in the colour
 * of its scheme.
 */
public class FrameLook {
    private final PortfolioFrameBase frame;
    private final ColorScheme scheme;

    public FrameLook(PortfolioFrameBase frame, ColorScheme scheme) {
        this.frame = frame;
        this.scheme = scheme;
    }

    /** Edges the frame's title bar in the scheme's colour. */
    public void apply() {
        frame.getTitleBar().setTitleBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, scheme.getColor()));
    }
}

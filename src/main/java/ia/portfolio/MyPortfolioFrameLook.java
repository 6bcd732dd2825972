package ia.portfolio;

import trader.common.ColorScheme;

/**
 * The look of a frame of the user's own portfolio: the default colour scheme, where what-if
 * frames use the what-if one.
 */
class MyPortfolioFrameLook extends FrameLook {
    MyPortfolioFrameLook(MyPortfolioFrame frame) {
        super(frame, ColorScheme.DEFAULT);
    }
}

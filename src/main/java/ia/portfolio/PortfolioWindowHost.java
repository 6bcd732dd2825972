package ia.portfolio;

import java.awt.Component;

import veldaren.wintab.WintabModel;

/**
 * The host of the tabs of a portfolio frame: the model they are built on and the component that
 * dialogs about them are shown over.
 */
public interface PortfolioWindowHost extends WintabModel {
	Component getComponent();
}

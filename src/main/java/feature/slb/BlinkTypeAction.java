package feature.slb;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Menu action that sets its blink type on the SLB config.
 */
class BlinkTypeAction extends TraderAction {

    private final SlbBlinkType type;
    private final SlbConfig config;

    BlinkTypeAction(SlbBlinkType type, String name, SlbConfig config) {
        super(name);
        this.type = type;
        this.config = config;
    }

    @Override
    public void onAction(ActionEvent e) {
        config.setBlinkOnRerate(type);
    }
}

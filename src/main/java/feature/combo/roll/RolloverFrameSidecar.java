/*
 * Sidecar controller used when the owner is a portfolio window. It holds the frame, chain,
 * strategy, account and quantity captured when createSidecar runs. When the sidecar framework asks
 * for its panel, it has the factory build a rollover window from those values, using the frame it
 * was built with.
 */
package feature.combo.roll;

import jalrotor.def.AccountSpec;

import java.awt.Window;

import javax.swing.JFrame;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TableSidecarStrategy;

final class RolloverFrameSidecar extends SidecarController {

    private final PositionRolloverSidecarFactory factory;
    private final JFrame frame;
    private final PositionRolloverOptionChain chain;
    private final TableSidecarStrategy context;
    private final AccountSpec account;
    private final int quantity;

    RolloverFrameSidecar(PositionRolloverSidecarFactory factory, JFrame frame, PositionRolloverOptionChain chain, TableSidecarStrategy context, AccountSpec account, int quantity) {
        this.factory = factory;
        this.frame = frame;
        this.chain = chain;
        this.context = context;
        this.account = account;
        this.quantity = quantity;
    }

    @Override
    public SidecarDialog createPanel(Window parent) {
        return factory.createRolloverWindow(frame, chain, context, account, quantity);
    }
}

/*
 * Vertical stack of buttons captioned from the store's messages. The first button is always
 * present and the second only when the store allows adding. Each button opens a panel through its
 * own listener.
 */
package feature.sidecar;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import scanner.sidecar.vehicle.LabelButton;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

@SuppressWarnings("serial")
class SidecarButtonPanel extends SidecarPanel {
    public SidecarButtonPanel(SidecarContainerPanel owner0, SidecarFrame owner, SidecarItemStore store) {
        super(ChainTags.BUTTONS_TITLE.getText(), owner, store);
        buildButtons();
    }

    private void buildButtons() {
        // Clears any earlier children so the buttons are not added twice.
        removeAll();
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
        buttonPanel.setOpaque(false);
        buttonPanel.add(createFirstButton());
        if (getStore().canAdd()) {
            buttonPanel.add(ComponentFactory.createButtonGap());
            buttonPanel.add(createSecondButton());
        }
        add(buttonPanel);
        addHalfGap();
    }

    private JButton createFirstButton() {
        // The first button is captioned from the store's invalid message and the second from its
        // empty message.
        JButton button = new LabelButton(getStore().getInvalidMessage().getText());
        button.setFont(getOwner().getFont());
        button.addActionListener(new OpenPanelListener(SidecarButtonPanel.this));
        return button;
    }

    private JButton createSecondButton() {
        JButton button = new LabelButton(getStore().getEmptyMessage().getText());
        button.setFont(getOwner().getFont());
        button.addActionListener(new OpenAltPanelListener(SidecarButtonPanel.this));
        return button;
    }
}

/*
 * Lays out a label and a combo box that lists every content type, and reports the user's choices
 * to the host. A user selection fires the combo's action listener, which calls
 * onContentTypeSelected; that sends a new ContentTypeEvent to the host. selectContentType sets the
 * combo from code with the listener detached, so the host does not hear about its own change. A
 * ModeUpdater tied to the combo is updated on font changes and on refresh, and is disposed
 * together with the selector.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorHost;
import feature.activitymonitor.ContentTypeEvent;
import feature.font.FontSettings;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import veldaren.ModeComboBox;
import veldaren.ModeUpdater;
import veldaren.contract.ContractComponents;
import veldaren.plaf.BladeHost;
import veldaren.plaf.FontChangeListener;
import veldaren.plaf.MouseInterceptor;

/**
 * Drop-down box for content type selection.
 */
public class ContentTypeSelector extends JPanel implements FontChangeListener, MouseInterceptor {

    public Component getLabel() {
        return label;
    }

    private final Component label = ContractComponents.createLabel();
    private final ActivityMonitorHost monitor;
    /**
     * The model holds every value of ActivityMonitorContentType in declaration order, so every
     * type can be picked.
     */
    private final ModeComboBox<ActivityMonitorContentType> contentTypeCombo = new ModeComboBox<>(new DefaultComboBoxModel(ActivityMonitorContentType.values()));

    /**
     * Listener attached to the content type combo.
     */
    private final ActionListener comboListener = new ContentTypeActionListener(this);

    private final ModeUpdater comboHelper;

    public ContentTypeSelector(final ActivityMonitorHost monitor) {
        this.monitor = monitor;

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setBackground(BladeHost.getPanelBackground());
        add(label);
        // The helper wraps this combo; onFontChanged and refresh call its update, and dispose
        // releases it.
        comboHelper = new ModeUpdater(contentTypeCombo);
        add(contentTypeCombo);
        add(Box.createHorizontalStrut(5));
        addListeners();
    }

    @Override
    public void onFontChanged(FontSettings f) {
        // The font goes to the combo, and also to its UI delegate when the delegate listens for
        // font changes; after that the helper is updated.
        contentTypeCombo.setFont(f.getFont());
        if (contentTypeCombo.getUI() instanceof FontChangeListener) {
            ((FontChangeListener) contentTypeCombo.getUI()).onFontChanged(f);
        }
        comboHelper.update();
    }

    /**
     * Handles content type selection. Relays the selected content type to the host.
     */
    void onContentTypeSelected() {
        // The cast relies on the model holding only ActivityMonitorContentType values, which the
        // constructor ensures.
        final ActivityMonitorContentType contentType = (ActivityMonitorContentType) contentTypeCombo.getSelectedItem();
        monitor.contentTypeSelected(new ContentTypeEvent(contentType));
    }

    /**
     * Adds action listeners to the combo box.
     */
    private void addListeners() {
        contentTypeCombo.addActionListener(comboListener);
    }

    private void removeListeners() {
        contentTypeCombo.removeActionListener(comboListener);
    }

    /**
     * Updates the combo selection without firing the action listener.
     *
     * @param event contains information about the selection to be performed.
     */
    public void selectContentType(ContentTypeEvent event) {
        // The same listener object is removed and re-added around setSelectedItem, so this change
        // does not call onContentTypeSelected. If it is not re-added, user selections stop
        // reaching the host.
        removeListeners();
        contentTypeCombo.setSelectedItem(event.getContentType());
        addListeners();
    }

    public void dispose() {
        comboHelper.dispose();
        contentTypeCombo.getUI().uninstallUI(contentTypeCombo);
    }

    public void refresh() {
        comboHelper.update();
    }

    /**
     * No popup should be allowed for this component.
     */
    @Override
    public void interceptMouseEvent(MouseEvent e) {
        // A mouse event that arrives while the popup is open closes the popup and is consumed so
        // it goes no further; while the popup is closed the event is left alone.
        if (contentTypeCombo.isPopupVisible()) {
            contentTypeCombo.hidePopup();
            e.consume();
        }
    }

}

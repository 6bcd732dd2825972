package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.configure.ConfigureSheet;
import feature.configure.plugins.generic.ConfigPages;

import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.ConfigurationPanel;

public class ConfigureManager {
    private ConfigureSheet sheet;

    public ConfigureSheet getSheet() {
        if (sheet == null) {
            sheet = new ConfigureSheet();
        }
        return sheet;
    }

    /**
     * Opens the configuration dialog, titled by the key, on the page, over the window of the
     * owner (a component) when it has one. The page shows the settings as they are; OK saves what
     * it shows, carries the changes out and tells the listeners of the key; Cancel closes it.
     */
    public JDialog open(final String key, ConfigPages page, Object owner) {
        return open(key, page.createPanel(), owner);
    }

    /** As above, on the given page. */
    public JDialog open(final String key, final ConfigurationPanel panel, Object owner) {
        Window window = owner instanceof Window ? (Window) owner
                : owner instanceof Component ? SwingUtilities.getWindowAncestor((Component) owner) : null;
        final JDialog dialog = new JDialog(window, key);
        final ConfigurationContext context = new ConfigurationContext();
        panel.load(context);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                panel.save(context);
                context.commit();
                AppContext.getInstance().fireConfigChanged(key);
                dialog.dispose();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(window);
        dialog.setVisible(true);
        return dialog;
    }
}

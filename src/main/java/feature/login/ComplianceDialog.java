/*
 * Shows a dialog whose title and HTML body both come from one "title|body" string, with a checkbox
 * below the body. The constructor builds the read-only HTML pane and the checkbox. onReady either
 * places and shows the dialog at once, when the application context reports it has started, or
 * queues a ShowDialogTask on the startup tasks. positionDialog centres the dialog in the
 * lower-right quarter of the current screen and, with DebugSwitch.reversed clear, clamps it to the
 * screen's left and top edges. getCheckBox and repositionDialog give other classes in the package
 * access to the private checkbox and to positioning.
 */
package feature.login;

import feature.welcome.ReadyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

import jclient.AppContext;
import jclient.BaseDialog;

import trader.tab.TabPage;
import trader.workspace.predefined.PredefinedWorkspaces;

import obtator.jutils.DebugFlags;

public class ComplianceDialog extends BaseDialog implements ReadyListener {
    /**
     * Fixed size applied after pack(). positionDialog reads the dialog's size to centre it, so
     * these 400x200 pixels decide the placement.
     */
    private static final Dimension DIALOG_SIZE = new Dimension(400, 200);
    /**
     * DontShowListener reads this box through getCheckBox whenever it is toggled.
     */
    private final JCheckBox dontShowBox;
    /**
     * Kept in a field so that the instance registered on the pane is the one the dialog holds.
     */
    private final HyperlinkListener linkListener;

    /**
     * text must contain a '|'. Without one, getTitle calls substring(0, -1) and throws
     * StringIndexOutOfBoundsException. For "Notice|<b>Read</b>" the title is "Notice" and the body
     * is "<b>Read</b>".
     */
    public ComplianceDialog(String text) {
        super(AppContext.getInstance(), "NSE Compliance", TabPage.dialogStyle());
        this.dontShowBox = new trader.common.tag.TagCheckBox("Dont_show_it_on_startup");
        this.linkListener = new ComplianceLinkListener(this);
        boolean flag = DebugSwitch.reversed;
        this.setTitle(getTitle(text));
        HTMLEditorKit kit = new HTMLEditorKit();
        // With automatic submission off, a form submit in the HTML is not sent by the kit. It
        // reaches the hyperlink listener as an event instead.
        kit.setAutoFormSubmission(false);
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setEditorKit(kit);
        pane.addHyperlinkListener(this.linkListener);
        // Set after the HTML kit is installed, so the body is parsed as HTML and not as plain
        // text.
        pane.setText(getBody(text));
        JScrollPane scroll = new JScrollPane(pane);
        scroll.setBorder(null);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(scroll, "Center");
        panel.add(this.dontShowBox, "South");
        this.getContentPane().add(panel, "Center");
        // pack lays out the components first; the explicit size set just after it replaces the
        // packed size.
        this.pack();
        this.setPreferredSize(DIALOG_SIZE);
        this.setSize(DIALOG_SIZE);
        // Each toggle of the box then turns the compliance prompt's message bundle on or off
        // through DontShowListener.
        this.dontShowBox.addActionListener(new DontShowListener(this));
        if (flag) {
            DebugFlags.state = !DebugFlags.state;
        }
    }

    // The text is "title|body"
    private static String getBody(String text) {
        // Returns everything after the first '|'. If there is no '|', indexOf gives -1 and the
        // whole text is returned.
        return text.substring(text.indexOf("|") + 1);
    }

    private static String getTitle(String text) {
        // Returns everything before the first '|'; any later '|' stays in the body.
        return text.substring(0, text.indexOf("|"));
    }

    @Override
    public void onReady() {
        boolean flag = DebugSwitch.reversed;
        AppContext instance = AppContext.getInstance();
        AppContext appContext = instance;
        ready:
        {
            if (!flag) {
                if (appContext.isStarted()) {
                    // The break that follows skips the queueing, so the dialog is not also handed
                    // to the startup tasks.
                    this.positionDialog();
                    if (!flag) {
                        break ready;
                    }
                }
                appContext = instance;
            }
            // Not started yet: show the dialog once startup completes
            appContext.getStartupTasks().add(new ShowDialogTask(this));
        }
        if (DebugFlags.state) {
            DebugSwitch.reversed = !flag;
        }
    }

    /**
     * Example: on a 1920x1080 screen at (0,0) with the 400x200 dialog, halfWidth is 960 and x = 0
     * + 960 + (960 - 400) / 2 = 1240. halfHeight is 540 and y = 540 + (540 - 200) / 2 = 710.
     */
    private void positionDialog() {
        boolean flag = DebugSwitch.reversed;
        Rectangle screen = PredefinedWorkspaces.getInstance().currentScreen().bounds();
        int halfWidth = screen.width / 2;
        int halfHeight = screen.height / 2;
        int x = screen.x + halfWidth + (halfWidth - this.getSize().width) / 2;
        int y = screen.y + halfHeight + (halfHeight - this.getSize().height) / 2;
        int temp = x;
        if (!flag) {
            // A dialog wider than the screen makes the offset negative enough to push x left of
            // screen.x, so x is pulled back to the edge.
            if (temp < screen.x) {
                x = screen.x;
            }
            temp = y;
        }
        if (!flag) {
            if (temp < screen.y) {
                temp = screen.y;
                y = temp;
            }
        } else {
            y = temp;
        }
        this.setLocation(x, y);
        this.setVisible(true);
        this.setDisplayed(true);
    }

    /**
     * Lets DontShowListener, in the same package, read the private checkbox.
     */
    static JCheckBox getCheckBox(ComplianceDialog dialog) {
        return dialog.dontShowBox;
    }

    /**
     * Package-level access to positionDialog, which shows the dialog as well as placing it.
     */
    static void repositionDialog(ComplianceDialog dialog) {
        dialog.positionDialog();
    }
}

/*
 * Works like a combo box for picking a date: a label shows the Calendar held by a ValueModel, and
 * an arrow button opens a CalendarPopup built around one shared CalendarPanel. When the ValueModel
 * fires, OwnerChangeListener calls refreshDisplay, which updates the label and the calendar
 * selection. The popup is handed revalidateTask, which copies an allowed pick back into the
 * ValueModel. The package-level static methods at the end are how those helper classes reach this
 * field's private members. isDateAllowed decides which days count as selectable.
 */
package feature.volatilitylab.ui;

import feature.date.CalendarPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

import jutils.ClientCalendar;

import obtator.ji18n.Localization;
import obtator.jutils.TimeZoneUtils;

@SuppressWarnings("serial")
public class DatePickerField extends JPanel {
    private final JLabel label;
    private JButton arrowButton;
    private final ChangeListener changeListener;
    /**
     * A single calendar model reused by every popup this field opens. refreshDisplay keeps its
     * selection in step with dataSource, and RevalidateTask reads the pick back from it.
     */
    private final CalendarPanel dateModel = new DatePickerCalendar(this);

    /**
     * Null until the popup is first opened, and null again after setPopupVisible disposes it.
     * dismissPopup only hides it and leaves the instance in place.
     */
    private CalendarPopup<CalendarPanel> popup;

    private final ActionListener arrowAction = new PopupToggleListener(this);

    private final MouseListener mouseHandler = new MousePressAdapter(this);

    private final DefaultButtonModel buttonModel = new ArrowButtonModel(this);

    private Runnable revalidateTask = new RevalidateTask(this);

    private final ValueModel dataSource;

    /**
     * Text shown while dataSource holds null. getDisplayText returns this same text unless
     * overridden.
     */
    protected String getDefaultText()
    {
        return "";
    }

    protected String getLabelText() {
        return this.label.getText();
    }

    protected String getDisplayText() {
        return getDefaultText();
    }

    public DatePickerField(final ValueModel pm) {
        this.dataSource = pm;

        this.changeListener = new OwnerChangeListener(this);
        this.dataSource.addChangeListener(changeListener);

        this.label = new SizedLabel(this);
        this.label.setHorizontalAlignment(SwingConstants.LEFT);
        this.label.setFocusable(false);
        this.label.setOpaque(true);
        this.label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 1));
        this.label.setBackground(Color.WHITE);
        this.label.setForeground(Color.BLACK);

        Color borderColor = UIManager.getColor("ComboBox.buttonHighlight");

        this.arrowButton = new ArrowButton(this, 5, Color.DARK_GRAY, Color.DARK_GRAY, Color.WHITE, borderColor);
        this.arrowButton.setMargin(new Insets(0, 0, 0, 0));
        this.arrowButton.setName("ComboBox.arrowButton");
        this.arrowButton.setModel(this.buttonModel);

        setLayout(new BorderLayout(0, 0));
        setBackground(Color.DARK_GRAY);
        setForeground(Color.WHITE);
        setBorder(UIManager.getBorder("ComboBox.border"));

        setOpaque(true);
        add(this.label, "Center");
        add(this.arrowButton, "East");

        this.label.addKeyListener(new PopupKeyAdapter(this));

        this.label.addMouseListener(this.mouseHandler);

        this.arrowButton.addActionListener(this.arrowAction);

        this.arrowButton.setForeground(Color.WHITE);

        putClientProperty("IgnoreDeepBg", Boolean.TRUE);

        // Fills the label and calendar once from the current value. After that, changeListener
        // repeats this on each change event it receives.
        refreshDisplay();
    }

    /**
     * Returning the preferred size stops layouts such as BoxLayout from stretching the field.
     */
    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * This can run during JPanel's own construction, before label and arrowButton are assigned,
     * which is why the null guard is needed. Later calls keep both children in the panel's color.
     */
    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if ((this.label == null) || (this.arrowButton == null)) {
            return;
        }
        this.label.setBackground(bg);
        this.arrowButton.setBackground(bg);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (this.label == null) {
            return;
        }
        this.label.setFont(font);
    }

    /**
     * A non-null value must be a Calendar; it becomes both the label text and the calendar
     * selection. For null, the label gets getDefaultText and the calendar only shows today,
     * without selecting it.
     */
    private void refreshDisplay() {
        if (this.dataSource.getValue() != null) {
            this.label.setText(formatDate((Calendar) this.dataSource.getValue()));
            this.dateModel.setSelectedDate(this.dataSource.getValue());
        } else {
            this.label.setText(getDefaultText());
            this.dateModel.showDate(new Date());
        }
        repaint();
    }

    /**
     * Builds a calendar for the given day and checks it with isDateAllowed. month goes straight
     * into Calendar.MONTH, so it follows that field's numbering.
     */
    private boolean isDateEnabled(int year, int month, int day) {
        ClientCalendar c = ClientCalendar.newCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        // The result is discarded; the call makes the calendar resolve the fields just set before
        // isDateAllowed reads them.
        c.getTimeInMillis();

        return isDateAllowed(c);
    }

    // Future dates and weekends cannot be picked
    protected boolean isDateAllowed(ClientCalendar date) {
        if (date.after(ClientCalendar.current().today()))
            return false;
        // DAY_OF_WEEK values 1 and 7 are Calendar.SUNDAY and Calendar.SATURDAY.
        if ((date.get(Calendar.DAY_OF_WEEK) == 1) || (date.get(Calendar.DAY_OF_WEEK) == 7))
            return false;
        return true;
    }

    /**
     * Produces the month abbreviation and day number formatted in GMT, followed by the ordinal
     * suffix. A short year is appended only when the date's year differs from the current year.
     */
    public static String formatDate(Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d");
        format.setTimeZone(TimeZoneUtils.GMT_ZONE);
        int presentYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = date.get(Calendar.YEAR);
        String label = format.format(date.getTime())+ordinalSuffix(date.get(Calendar.DAY_OF_MONTH));
        if (year != presentYear) {
            // year % 100 drops the century without zero padding, so a year ending in 07 shows as
            // 7.
            label += " " + (year % 100);
        }
        return label;
    }

    private static String ordinalSuffix(int day) {
        if(Localization.isEnglish()) {
            // Days 5 to 19 all take "th", which covers 11, 12 and 13. Other days index the table
            // by their last digit: 1, 21 and 31 give "st", 22 gives "nd", 23 gives "rd", and 20 or
            // 30 give "th".
            return (day > 4) && (day < 20) ? "th" : new String[] { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" }[(day % 10)];
        }
        return "";
    }

    /**
     * Disposes the popup, whereas dismissPopup only hides it, so after dismissPopup the instance
     * remains but isPopupShowing reports false.
     */
    public void hideDropdown() {
        setPopupVisible(false);
    }

    public void dismissPopup() {
        if (!isPopupShowing())
            return;
        this.popup.setVisible(false);
    }

    /**
     * Any existing popup is disposed first, so at most one exists at a time. The enabled check
     * comes after disposal, so a disabled field still closes its popup but cannot open a new one.
     * Showing is deferred through invokeLater.
     */
    private void setPopupVisible(boolean show) {
        if (this.popup != null) {
            this.popup.dispose();
            this.popup = null;
        }

        if (!isEnabled())
            return;

        if (show) {
            this.popup = new CalendarPopup<>(this, this.dateModel,
                    this.revalidateTask);
            SwingUtilities.invokeLater(new WindowShowTask(this));
        }
    }

    private boolean isPopupShowing() {
        boolean isShowing = (this.popup != null) && (this.popup.isVisible());
        return isShowing;
    }

    /**
     * Takes focus before opening when the field lacks it. A hidden but undisposed popup counts as
     * not showing, so toggling disposes it and opens a fresh one.
     */
    private void togglePopup() {
        boolean isShowing = isPopupShowing();
        if (!isShowing) {
            if (!hasFocus()) {
                requestFocusInWindow();
            }
        }
        setPopupVisible(!isShowing);
    }

    /**
     * Passes the state on to the label, arrow button and calendar model. setPopupVisible also
     * checks isEnabled before opening.
     */
    @Override
    public void setEnabled(boolean bool) {
        super.setEnabled(bool);
        this.label.setEnabled(bool);
        this.arrowButton.setEnabled(bool);
        this.dateModel.setEnabled(bool);
    }

    /**
     * Package-level bridges that let the listener, button and task classes call this field's
     * private members.
     */
    static boolean isDateEnabledFor(DatePickerField datePickerField, int year, int month, int day) {
        return datePickerField.isDateEnabled(year, month, day);
    }

    static void togglePopupFor(DatePickerField datePickerField) {
        datePickerField.togglePopup();
    }

    static CalendarPanel getDateModel(DatePickerField datePickerField) {
        return datePickerField.dateModel;
    }

    static ValueModel getDataSource(DatePickerField datePickerField) {
        return datePickerField.dataSource;
    }

    static void refreshFrom(DatePickerField datePickerField) {
        datePickerField.refreshDisplay();
    }

    static boolean isPopupShowingFor(DatePickerField datePickerField) {
        return datePickerField.isPopupShowing();
    }

    static void setPopupVisibleFor(DatePickerField datePickerField, boolean b) {
        datePickerField.setPopupVisible(b);
    }

    static CalendarPopup getPopup(DatePickerField datePickerField) {
        return datePickerField.popup;
    }

}

package feature.date;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jutils.ClientCalendar;

/**
 * A month of days to pick a date from, with buttons to the previous and next month. Picking a
 * day that is allowed selects it and tells the action listeners.
 */
public class CalendarPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel m_title = new JLabel("", SwingConstants.CENTER);

	private final JPanel m_days = new JPanel(new GridLayout(0, 7));

	private final CopyOnWriteArrayList<ActionListener> m_listeners = new CopyOnWriteArrayList<ActionListener>();

	/** The first day of the month shown. */
	private ClientCalendar m_month = ClientCalendar.today();

	private ClientCalendar m_selected;

	public CalendarPanel() {
		super(new BorderLayout());
		JButton previous = new JButton("<");
		previous.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				m_month.add(Calendar.MONTH, -1);
				rebuild();
			}
		});
		JButton next = new JButton(">");
		next.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				m_month.add(Calendar.MONTH, 1);
				rebuild();
			}
		});
		JPanel header = new JPanel(new BorderLayout());
		header.add(previous, BorderLayout.WEST);
		header.add(m_title, BorderLayout.CENTER);
		header.add(next, BorderLayout.EAST);
		add(header, BorderLayout.NORTH);
		add(m_days, BorderLayout.CENTER);
		ClientCalendar today = ClientCalendar.today();
		m_month = dayOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
	}

	/**
	 * The days are laid out when the panel is shown: a subclass that decides which days can be
	 * picked is set up by then.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		rebuild();
	}

	/** Whether the day can be picked; month counts from 0. Every day can unless a subclass says otherwise. */
	public boolean isDateAllowed(int year, int month, int day) {
		return true;
	}

	public void addActionListener(ActionListener l) {
		m_listeners.add(l);
	}

	public ClientCalendar getSelectedDate() {
		return m_selected;
	}

	/** Selects the day of the calendar or date, and shows its month. */
	public void setSelectedDate(Object date) {
		Calendar c = date instanceof Calendar ? (Calendar) date : date instanceof Date ? new ClientCalendar((Date) date) : null;
		if (c == null) {
			m_selected = null;
			rebuild();
			return;
		}
		m_selected = dayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		showDate(m_selected.getTime());
	}

	/** Shows the month of the date. */
	public void showDate(Date date) {
		ClientCalendar c = new ClientCalendar(date);
		m_month = dayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
		rebuild();
	}

	private static ClientCalendar dayOf(int year, int month, int day) {
		ClientCalendar t = ClientCalendar.today();
		t.set(year, month, day);
		return t;
	}

	private void rebuild() {
		m_title.setText(new DateFormatSymbols().getMonths()[m_month.get(Calendar.MONTH)] + " " + m_month.get(Calendar.YEAR));
		m_days.removeAll();
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			m_days.add(new JLabel(weekdays[d], SwingConstants.CENTER));
		}
		for (int i = Calendar.SUNDAY; i < m_month.get(Calendar.DAY_OF_WEEK); i++) {
			m_days.add(new JLabel());
		}
		final int year = m_month.get(Calendar.YEAR);
		final int month = m_month.get(Calendar.MONTH);
		for (int day = 1; day <= m_month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			final int dayOfMonth = day;
			JButton button = new JButton(String.valueOf(day));
			button.setEnabled(isEnabled() && isDateAllowed(year, month, day));
			button.setSelected(m_selected != null && m_selected.get(Calendar.YEAR) == year
					&& m_selected.get(Calendar.MONTH) == month && m_selected.get(Calendar.DAY_OF_MONTH) == day);
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					pick(year, month, dayOfMonth);
				}
			});
			m_days.add(button);
		}
		revalidate();
		repaint();
	}

	private void pick(int year, int month, int day) {
		m_selected = dayOf(year, month, day);
		rebuild();
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "picked");
		for (ActionListener l : m_listeners) {
			l.actionPerformed(e);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		rebuild();
	}
}

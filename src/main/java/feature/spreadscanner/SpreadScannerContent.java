package feature.spreadscanner;

import com.ib.jolt.ref.time.Expiry;

import java.util.Calendar;

import jclient.Article;

import jfix.ConidExchangePair;

import belvalio.ContentCopySettings;

import veldaren.wintab.WintabECContextContent;

import jutils.ArString;
import jutils.DateFormatCache;

import trader.tab.TabPage;

/**
 * Holds all the state of a spread scanner feature instance
 */
public class SpreadScannerContent extends WintabECContextContent
{
	/**
	 * Default size of a move, used where no value has been entered.
	 */
	public static final Double						DEFAULT_MOVE_VALUE	= 0.01;
	static final MoveUnit		DEFAULT_MOVE_UNIT	= MoveUnit.PCT;

	private ConidExchangePair	m_underlying;
	private String				m_endDate		= defaultEndDate();	// end date of requested position
	private MoveInputType		m_moveType		= MoveInputType.price;
	/**
	 * The three deprecated move fields are read only by afterRead, to build m_moves for content
	 * saved before SpreadScannerMoves existed.
	 */
	@Deprecated
	private MoveDirection		m_moveDirection	= MoveDirection.rise;
	@Deprecated
	private MoveUnit			m_moveUnit		= MoveUnit.PCT;
	@Deprecated
	private double		m_moveValue		= 0.01;
	private SpreadScannerMoves			m_moves			= new SpreadScannerMoves();

	private SpreadScannerRequestField.PremiumType	m_premiumType;
	private Double				m_minDelta;
	private Double				m_maxDelta;
	private ArString 			m_allowedStrikes; // can be null for all
	private ArString 			m_allowedExpirations; // can be null for all
	
	/**
	 * Single change percentage from older content; afterRead copies it into the up and down
	 * values.
	 */
	private double			m_changInPct;
	
	/**
	 * Transient, so the legs are not serialized, and copyFrom does not copy them either.
	 */
	transient private Article legOne;
	transient private Article legTwo;

	@Override
	public boolean isLinked()
	{
		return false;
	}

	/**
	 * @return the m_minDelta
	 */
	public Double getMinDelta()
	{
		return m_minDelta;
	}

	/**
	 * @return the m_maxDelta
	 */
	public Double getMaxDelta()
	{
		return m_maxDelta;
	}

	/**
	 * @return the m_allowedStrikes
	 */
	public ArString getAllowedStrikes()
	{
		return m_allowedStrikes;
	}

	/**
	 * @return the m_underlying
	 */
	public ConidExchangePair getUnderlying()
	{
		return m_underlying;
	}

	/**
	 * @return the m_endDate
	 */
	public String getEndDate()
	{
		return m_endDate;
	}

	/**
	 * @return the m_moveType
	 */
	public MoveInputType getMoveType()
	{
		return m_moveType;
	}

	/**
	 * @return the moves
	 */
	public SpreadScannerMoves getMoves()
	{
		return m_moves;
	}

	/**
	 * @return the m_premiumType
	 */
	public SpreadScannerRequestField.PremiumType getPremiumType()
	{
		return m_premiumType;
	}

	/**
	 * @return the changInPct
	 */
	public double getChangeInPct()
	{
		return m_changInPct;
	}

	
	public double getUpChangeInPct()
	{
		return m_upChangInPct;
	}
	
	public double getDownChangeInPct()
	{
		return m_downChangInPct;
	}

	/**
	 * @return the allowedExpirations
	 */
	public ArString getAllowedExpirations()
	{
		return m_allowedExpirations;
	}

	public Article getLegOne()
	{
		return legOne;
	}

	public Article getLegTwo()
	{
		return legTwo;
	}
	
	public void setMinDelta(Double d)
	{
		m_minDelta = d;
	}
	public void setMaxDelta(Double d)
	{
		m_maxDelta = d;
	}
	public void setAllowedStrikes(ArString arStr)
	{
		m_allowedStrikes = arStr;
	}
	public void setUnderlying(ConidExchangePair p)
	{
		m_underlying = p;
	}
	public void setEndDate(String s)
	{
		m_endDate = s;
	}
	public void setMoveType(MoveInputType mit)
	{
		m_moveType = mit;
	}
	public void setPremiumType(SpreadScannerRequestField.PremiumType pt)
	{
		m_premiumType = pt;
	}
	public void setAllowedExpirations(ArString arStr)
	{
		m_allowedExpirations = arStr;
	}
	
	private double		m_upChangInPct;
	private double		m_downChangInPct;

	public void setChangeInPct(double d)
	{
		m_changInPct = d;
	}
	public void setUpChangeInPct(double d)
	{
		m_upChangInPct = d;
	}
	public void setDownChangeInPct(double d)
	{
		m_downChangInPct = d;
	}
	public void setLegOne(Article a)
	{
		legOne = a;
	}

	
	public void setLegTwo(Article a)
	{
		legTwo = a;
	}
	
	/**
	 * An empty article clears the underlying to null rather than leaving the old one.
	 */
	public void setUnderlyingFromLeg(Article a)
	{
		ConidExchangePair p = null;
		if (!Article.isEmpty(a))	
		{
			p = a.getConidExchangePair();
		}
		m_underlying = p;
	}
	

	/**
	 * Moves are cloned and the strike and expiry lists copied, so that replacing them here does
	 * not touch the source. The change percentages and the legs are not copied.
	 */
	public void copyFrom(SpreadScannerContent source)
	{
		m_underlying = source.m_underlying;
		m_endDate = source.m_endDate;
		m_moveType = source.m_moveType;
		m_moves = source.m_moves.clone();
		m_premiumType = source.m_premiumType;
		m_minDelta = source.m_minDelta;
		m_maxDelta = source.m_maxDelta;
		m_allowedStrikes = source.m_allowedStrikes == null ? null : source.m_allowedStrikes.copy();
		m_allowedExpirations = source.m_allowedExpirations == null ? null : source.m_allowedExpirations.copy();
	}

	
	/**
	 * Formatted as yyyyMMdd in Expiry.ESTZONE. Both calendars keep the current time of day, so on
	 * the expiry date itself the earlier hours still give this month.
	 */
	private static String defaultEndDate()
	{
		// this month's expiry, or next month's once it has passed
		Calendar tcal = Calendar.getInstance();
		Calendar monthExpiryCal = monthExpiryCalendar(0);
		boolean isBefore = tcal.before(monthExpiryCal);
		Calendar activeMonthCal = isBefore ? monthExpiryCal : monthExpiryCalendar(1);
		String rslt = DateFormatCache.getInstance().getFormat("yyyyMMdd", Expiry.ESTZONE).format(activeMonthCal.getTime());
		return rslt;
	}



	/**
	 * Goes to day 1 of the offset month, moves to the Friday of that week, then adds 14 days. With
	 * Sunday-first weeks and the 1st on a Wednesday, that Friday is the 3rd and the result is the
	 * 17th.
	 */
	private static Calendar monthExpiryCalendar(int monthOffset)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, monthOffset);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.getTimeInMillis();	// makes the calendar recompute its fields before the day of week is set
		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		c.add(Calendar.DAY_OF_MONTH, 14);
		return c;
	}

	@Override
	public void applyTo(TabPage t)
	{
		getContext().getServices().getSpreadScannerManager().applyContent(t, this);
	}


	@Override
	public void onDestroy()
	{
	}


	/**
	 * Volatility moves are always one-way, whatever the direction. Rise and drop are one-way, and
	 * any other direction asks for a range.
	 */
	public SpreadScannerRequestField.MoveType getRequestMoveType()
	{
		if (m_moveType == MoveInputType.volatility)	return SpreadScannerRequestField.MoveType.VolatilityOneWay;
		
		switch (m_moves.getDirection())
		{
		case rise:
		case drop:
			return SpreadScannerRequestField.MoveType.MoveTypeOneWay;
		}
		
		return SpreadScannerRequestField.MoveType.MoveTypeRange;
	}
	
	@Override
	public void afterRead()
	{
		// Moves are null only when the saved content did not contain them. A zero change
		// percentage leaves the up and down values as they are.
		if (m_moves == null)
		{
			// content saved before the moves were introduced
			m_moves = new SpreadScannerMoves(m_moveDirection, m_moveValue, m_moveUnit);
			
			if (m_changInPct != 0)
			{
				m_upChangInPct = m_changInPct;
				m_downChangInPct = m_changInPct;
			}
		}
	
		
		// Runs after the migration, so the base class sees the converted moves.
		super.afterRead();
	}

	@Override
	public ContentCopySettings getCopySettings()
	{
		return ContentCopySettings.createSlotted(getContext().getServices().getSpreadScannerManager());
	}
 

	/**
	 * The unit a spread scan's move is given in: a percentage of the price, or an amount.
	 */
	public enum MoveUnit {
		PCT, AMOUNT
	}

	/**
	 * What a spread scan's move is a move of: the price of the underlying, or its volatility.
	 */
	public enum MoveInputType {
		price, volatility
	}

	/**
	 * The direction of the price move a spread scan looks at: a rise, a drop, or a range either way.
	 */
	public enum MoveDirection {
		rise, drop, range
	}
}

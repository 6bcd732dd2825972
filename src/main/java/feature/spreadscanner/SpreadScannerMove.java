package feature.spreadscanner;

import jxmlable.DontObfuscate;

/**
 * One price move of a spread scan: its size, in its unit. The default is a move of 1 percent.
 */
public class SpreadScannerMove implements DontObfuscate
{
	private double m_value;
	private SpreadScannerContent.MoveUnit m_unit;

	public SpreadScannerMove()
	{
		this(SpreadScannerContent.DEFAULT_MOVE_VALUE.doubleValue(), SpreadScannerContent.DEFAULT_MOVE_UNIT);
	}

	public SpreadScannerMove(double value, SpreadScannerContent.MoveUnit unit)
	{
		m_value = value;
		m_unit = unit;
	}

	public double getValue()
	{
		return m_value;
	}

	public SpreadScannerContent.MoveUnit getUnit()
	{
		return m_unit;
	}
}

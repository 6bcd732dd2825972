/*
 * Holds a move direction and three moves: a single move for a rise or a drop, and separate up and
 * down moves for a range. SpreadScannerContent builds one with the three-argument constructor when
 * it converts older saved fields.
 */
package feature.spreadscanner;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

public class SpreadScannerMoves implements DontObfuscate, Cloneable
{
	private SpreadScannerContent.MoveDirection m_direction;
	private SpreadScannerMove m_upMove;
	private SpreadScannerMove m_downMove;
	private SpreadScannerMove m_move;


	public SpreadScannerContent.MoveDirection getDirection()
	{
		return m_direction;
	}

	public SpreadScannerMove getUpMove()
	{
		return m_upMove;
	}

	public SpreadScannerMove getDownMove()
	{
		return m_downMove;
	}

	public SpreadScannerMove getMove()
	{
		return m_move;
	}
	
	public void setDirection(SpreadScannerContent.MoveDirection moveDirection){
		m_direction = moveDirection;
	}
	
	public void setUpMove(SpreadScannerMove move){
		m_upMove = move;
	}
	
	public void setDownMove(SpreadScannerMove move){
		m_downMove = move;
	}
	
	public void setMove(SpreadScannerMove move){
		m_move = move;
	}

	public SpreadScannerMoves()
	{
		m_direction = SpreadScannerContent.MoveDirection.rise;
		m_upMove = new SpreadScannerMove();
		m_downMove = new SpreadScannerMove();
		m_move = new SpreadScannerMove();
	}

	/**
	 * Starts from the default object, then stores value and unit in m_move for a rise or a drop,
	 * or in both the up and down moves otherwise; the moves not used keep their defaults.
	 */
	public SpreadScannerMoves(SpreadScannerContent.MoveDirection moveDirection, double value, SpreadScannerContent.MoveUnit moveUnit)
	{
		this();
		m_direction = moveDirection;
		if (moveDirection == SpreadScannerContent.MoveDirection.rise
				|| moveDirection == SpreadScannerContent.MoveDirection.drop)
		{
			m_move = new SpreadScannerMove(value, moveUnit);
		}
		else
		{
			m_upMove = new SpreadScannerMove(value, moveUnit);
			m_downMove = new SpreadScannerMove(value, moveUnit);
		}
	}

	@Override
	public SpreadScannerMoves clone()
	{
		try {
			 // super.clone is shallow, so the copy shares its three SpreadScannerMove objects with
			 // the original, and changing one of those objects shows in both.
			 return (SpreadScannerMoves) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			ChartUtils.logError(ex);
			return null;
		}
	}
}

package feature.probabilitylab;

import portfolio.Position;

/**
 * A position of the account that the probability lab shows beside its chart.
 */
public class LabPosition
{
	private final Position position;

	public LabPosition(final Position position)
	{
		this.position = position;
	}

	public Position getPosition()
	{
		return position;
	}
}

/*
 * Declares an intro page by passing the RISK_NAVIGATOR_INTRO key to IntroPage.
 */
package ia.portfolio;

import trader.common.IntroPage;

public class RiskNavigatorIntro extends IntroPage
{
	public RiskNavigatorIntro()
	{
		super( "RISK_NAVIGATOR_INTRO" );
	}
}

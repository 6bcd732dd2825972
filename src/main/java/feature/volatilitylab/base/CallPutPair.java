package feature.volatilitylab.base;

/**
 * The values of the call and the put of a strike, as a lab chart draws them.
 */
public class CallPutPair {

	private final double m_call;

	private final double m_put;

	public CallPutPair(double call, double put) {
		m_call = call;
		m_put = put;
	}

	public double getCall() {
		return m_call;
	}

	public double getPut() {
		return m_put;
	}

	@Override
	public String toString() {
		return m_call + "/" + m_put;
	}
}

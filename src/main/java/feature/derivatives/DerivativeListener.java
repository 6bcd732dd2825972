/*
 * Receives either the repository of loaded derivatives or an error message.
 */
package feature.derivatives;

public interface DerivativeListener {
	
	void onDerivatives(DerivativeRepository repository);
	
	void onError(String message);

}

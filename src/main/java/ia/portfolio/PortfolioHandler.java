/*
 * Receives a progress dialog, request parameters and a text to act on.
 */
package ia.portfolio;

import app.ProgressDialog;

import java.util.Map;

public interface PortfolioHandler
{
    void handle(final ProgressDialog dialog, final Map<String, String> parameters, final String text);
}

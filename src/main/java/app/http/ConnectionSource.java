/*
 * Gives a Connection together with its ConnectionSelector.
 */
package app.http;

public interface ConnectionSource {
    Connection getConnection();

    ConnectionSelector getExchangeFinder();
}

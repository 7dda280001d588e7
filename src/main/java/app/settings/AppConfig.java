/*
 * Configuration holder created with a new Scope and enabled set to true.
 */
package app.settings;

public final class AppConfig
{
    public final boolean enabled;
    public final Scope state;

    public AppConfig()
    {
        state = new Scope();
        enabled = true;
    }
}

package app.di;

import android.content.Context;

import java.util.List;

/**
 * Implementations need a no-argument constructor, because ComponentRegistry creates them by
 * reflection.
 */
public interface Module {

    /**
     * Creates the component.
     * @param context - application context
     * @return - new component
     */
    Object createComponent(Context context);

    /**
     * Gets component dependencies
     * @return - List of dependencies
     */
    List dependencies();
}

/*
 * Builds and caches one component per Module class for the whole process. registerComponents keeps
 * each metadata key whose value equals a marker string and which names a Module, then calls
 * resolve for every registered class. resolve creates the Module through its no-argument
 * constructor, resolves its dependencies depth-first, asks it for the component with the
 * application context and stores the result by class. The initializing set tracks classes still in
 * progress so that cycles are caught.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.billing.BillingRepository;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ComponentRegistry {
    /**
     * Written once under lock in getInstance; being volatile, a thread that sees it non-null also
     * sees the fully constructed fields.
     */
    public static volatile ComponentRegistry instance;
    public final Context context;
    public final HashSet componentClasses;
    public final HashMap components;

    /**
     * Double-checked locking: only the first caller's context is used, and later calls return the
     * same instance whatever context they pass.
     */
    public static ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentRegistry(context);
                }
            }
        }
        return instance;
    }

    public ComponentRegistry(Context context) {
        // Keeps the application context rather than the one passed in, since the singleton holds
        // it for the life of the process.
        this.context = context.getApplicationContext();
        this.componentClasses = new HashSet();
        this.components = new HashMap();
    }

    public static final Object lock = new Object();

    // Load and resolve module dependencies recursively
    public final Object resolve(Class componentClass, HashSet initializing) {
        boolean isTraceEnabledResult = BillingRepository.isTraceEnabled();
        HashMap components = this.components;
        Object component;
        try {
            if (isTraceEnabledResult) {
                BillingRepository.beginTrace(componentClass.getSimpleName());
            }
            // Check if component is already being initialized to avoid cycles
            if (initializing.contains(componentClass)) {
                String message = "Cannot initialize " + componentClass.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }

            // Initialize component
            if (!components.containsKey(componentClass)) {
                initializing.add(componentClass);

                try {
                    // Each Module needs a no-argument constructor; a missing or inaccessible one,
                    // like any throw from the module, reaches the caller as ModuleException.
                    Constructor constructor = componentClass.getDeclaredConstructor(new Class[0]);
                    Module module = (Module)constructor.newInstance(new Object[0]);

                    // Initialize dependencies
                    List dependencies = module.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator dependencyIter = dependencies.iterator();

                        while (dependencyIter.hasNext()) {
                            Class dependencyClass = (Class) dependencyIter.next();
                            // Check if dependency is already initialized
                            if (!components.containsKey(dependencyClass)) {
                                resolve(dependencyClass, initializing);
                            }
                        }
                    }
                    // Create component
                    component = module.createComponent(this.context);
                    // Remove initialized component from cycle detection set
                    initializing.remove(componentClass);
                    // Put into cache
                    components.put(componentClass, component);
                } catch (Throwable throwable) {
                    throw new ModuleException(throwable);
                }
            } else {
                component = components.get(componentClass);
            }
            return component;
        } finally {
            Trace.endSection();
        }
    }

    // Collects the Module classes whose metadata value matches the marker string, then resolves them
    public final void registerComponents(Bundle metadata) {
        // The marker comes from a string resource; only metadata entries whose value equals it are
        // considered.
        String metadataValue = this.context.getString(2131886117);
        if (metadata != null) {
            try {
                HashSet resolveModulePaths = new HashSet();
                Set keys = metadata.keySet();
                HashSet registered = this.componentClasses;
                Iterator metadataKeys = keys.iterator();
                Iterator componentClassesIter;
                while (true) {
                    if (!metadataKeys.hasNext()) {
                        componentClassesIter = registered.iterator();
                        break;
                    }
                    String key = (String) metadataKeys.next();
                    String value = metadata.getString(key, null);
                    if (metadataValue.equals(value)) {
                        Class marker = Module.class;
                        // An unknown class name ends the whole call with ModuleException, and
                        // classes registered before it stay in componentClasses.
                        Class componentClass = Class.forName(key);
                        if (marker.isAssignableFrom(componentClass)) {
                            registered.add(componentClass);
                        }
                    }
                }

                while (componentClassesIter.hasNext()) {
                    Class componentClass = (Class) componentClassesIter.next();
                    // One in-progress set is shared by all roots; after each successful resolve it
                    // is empty again.
                    resolve(componentClass, resolveModulePaths);
                }
            } catch (ClassNotFoundException classNotFoundException) {
                throw new ModuleException(classNotFoundException);
            }
        }
    }
}

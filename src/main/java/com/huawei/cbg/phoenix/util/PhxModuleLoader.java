package com.huawei.cbg.phoenix.util;

import android.content.Context;
import android.util.Log;

import com.huawei.cbg.phoenix.modules.IPhxModule;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the Phoenix modules, one instance per module interface. A registered instance wins; an
 * interface with none gets its default implementation, named by class and built with the
 * application context on first use, so optional modules load only when they are asked for.
 */
public final class PhxModuleLoader {
    private static final String TAG = "phx:core:PhxModuleLoader";

    private static final PhxModuleLoader INSTANCE = new PhxModuleLoader();

    private final Map<Class<?>, IPhxModule> modules = new ConcurrentHashMap<>();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private volatile Context context;

    private PhxModuleLoader() {
    }

    public static PhxModuleLoader getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Registers an instance for a module interface, replacing the one held before.
     */
    public <T extends IPhxModule> void registerModule(Class<T> module, T instance) {
        if (module == null || instance == null) {
            Log.e(TAG, "module or instance is null");
            return;
        }
        modules.put(module, instance);
    }

    /**
     * Names (by class name, so neither need be built) the class built for a module interface that has no registered instance. The class
     * needs a public constructor taking a {@link Context}.
     */
    public void setDefault(String moduleInterfaceName, String implClassName) {
        defaults.put(moduleInterfaceName, implClassName);
    }

    /**
     * The instance held for a module without building a default; null if none.
     */
    @SuppressWarnings("unchecked")
    public <T extends IPhxModule> T peekModule(Class<T> module) {
        return (T) modules.get(module);
    }

    /**
     * The instance for a module: the registered one, else the default built now; null if there is
     * neither, or the default cannot be built. No lock is held while a default is built (its set-up
     * may ask for other modules from other threads); of two built at once, the first stored wins.
     */
    @SuppressWarnings("unchecked")
    public <T extends IPhxModule> T getModule(Class<T> module) {
        IPhxModule instance = modules.get(module);
        if (instance != null) {
            return (T) instance;
        }
        String implName = defaults.get(module.getName());
        if (implName == null) {
            Log.e(TAG, "miss registerModule <" + module.getName() + ">");
            return null;
        }
        try {
            Object created = Class.forName(implName).getConstructor(Context.class).newInstance(context);
            if (!module.isInstance(created)) {
                Log.e(TAG, implName + " is no " + module.getName());
                return null;
            }
            instance = (IPhxModule) created;
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException
                | IllegalAccessException e) {
            Log.e(TAG, "failed to create module <" + module.getName() + ">", e);
            return null;
        } catch (InvocationTargetException e) {
            Log.e(TAG, "failed to create module <" + module.getName() + ">", e.getCause());
            return null;
        }
        IPhxModule held = modules.putIfAbsent(module, instance);
        return (T) (held != null ? held : instance);
    }
}

package app.logging;

import com.microsoft.rightsmanagement.logger.interfaces.DebugLevel;

/**
 * Holds a debug level.
 */
public class LevelHolder {

    /**
     * Debug level
     */
    public DebugLevel level;

    /**
     * Constucts new instance of LevelHolder
     *
     * @param level Debug level.
     */
    public LevelHolder(DebugLevel level) {
        // Stored as given; a null level is not rejected here.
        this.level = level;
    }

    /**
     * Gets debug level.
     *
     * @return the debug level.
     */
    public DebugLevel getLevel() {
        return this.level;
    }
}

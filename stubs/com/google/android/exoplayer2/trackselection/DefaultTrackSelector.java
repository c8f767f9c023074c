/* Stand-in for ExoPlayer 2.17's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (not served). */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses tracks; keeps the parameters it is given (per-renderer overrides, adaptiveness).
 */
public class DefaultTrackSelector {
    private Parameters parameters = new Parameters(new HashMap<>(), false);

    /**
     * The factory is ignored and no tracks are ever chosen, so parameters are only stored.
     */
    public DefaultTrackSelector(Context context, AdaptiveTrackSelection.Factory factory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(parameters);
    }

    public void setParameters(ParametersBuilder builder) {
        parameters = builder.build();
    }

    /** The chosen overrides by renderer, and whether mixed-type adaptiveness is allowed. */
    public static final class Parameters {
        public final Map<Integer, SelectionOverride> overrides;
        public final boolean allowVideoMixedMimeTypeAdaptiveness;

        Parameters(Map<Integer, SelectionOverride> overrides, boolean allowVideoMixedMimeTypeAdaptiveness) {
            this.overrides = overrides;
            this.allowVideoMixedMimeTypeAdaptiveness = allowVideoMixedMimeTypeAdaptiveness;
        }
    }

    /** Builds new parameters from old ones. */
    public static final class ParametersBuilder {
        private final Map<Integer, SelectionOverride> overrides;
        private boolean allowMixed;

        ParametersBuilder(Parameters from) {
            overrides = new HashMap<>(from.overrides);
            allowMixed = from.allowVideoMixedMimeTypeAdaptiveness;
        }

        public ParametersBuilder clearSelectionOverrides() {
            overrides.clear();
            return this;
        }

        /**
         * The group array is dropped and overrides are keyed by renderer alone, unlike ExoPlayer,
         * which keys them by renderer and group array.
         */
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            overrides.put(rendererIndex, override);
            return this;
        }

        public ParametersBuilder setAllowVideoMixedMimeTypeAdaptiveness(boolean allow) {
            allowMixed = allow;
            return this;
        }

        public Parameters build() {
            return new Parameters(new HashMap<>(overrides), allowMixed);
        }
    }

    /** A chosen group and tracks. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}

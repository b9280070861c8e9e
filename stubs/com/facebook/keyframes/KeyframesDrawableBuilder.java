// Stands in for the Keyframes library's drawable builder (com.facebook.keyframes, not served):
// the image to play and the drawables ("particles") drawn into it; only what the code calls.
package com.facebook.keyframes;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.facebook.keyframes.model.KFImage;

import java.util.ArrayList;
import java.util.List;

public class KeyframesDrawableBuilder {
    KFImage image;
    final List<Pair<Drawable, Matrix>> particles = new ArrayList<>();

    public KeyframesDrawableBuilder withImage(KFImage image) {
        this.image = image;
        return this;
    }

    public ExperimentalFeatures withExperimentalFeatures() {
        return new ExperimentalFeatures();
    }

    public KeyframesDrawable build() {
        if (image == null) {
            throw new IllegalArgumentException("No KFImage provided!");
        }
        return new KeyframesDrawable(this);
    }

    public class ExperimentalFeatures {
        @SafeVarargs
        public final KeyframesDrawableBuilder withParticleFeatureConfigs(Pair<String, Pair<Drawable, Matrix>>... configs) {
            for (Pair<String, Pair<Drawable, Matrix>> config : configs) {
                particles.add(config.second);
            }
            return KeyframesDrawableBuilder.this;
        }
    }
}

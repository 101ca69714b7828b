/*
 * Static Java entry points that forward to EmbeddingBackend.Companion to fetch the backend for a
 * context, reset it, or override its decorator.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.window.embedding.EmbeddingBackend;
import androidx.window.embedding.EmbeddingBackendDecorator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class EmbeddingBackendKt {
    static {
        // Reading the Companion field triggers EmbeddingBackend class initialization as soon as
        // this class initializes, before any method here runs.
        EmbeddingBackend.Companion companion = EmbeddingBackend.Companion;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    @JvmStatic
    @NotNull
    public static EmbeddingBackend getEmbeddingBackend(@NotNull Context context) {
        // The context goes through as given; this class caches nothing itself.
        return EmbeddingBackend.Companion.getInstance(context);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @JvmStatic
    public static void resetEmbeddingBackend() {
        EmbeddingBackend.Companion.reset();
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @JvmStatic
    public static void overrideDecorator(@NotNull EmbeddingBackendDecorator embeddingBackendDecorator) {
        EmbeddingBackend.Companion.overrideDecorator(embeddingBackendDecorator);
    }
}

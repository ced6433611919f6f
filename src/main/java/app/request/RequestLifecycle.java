/*
 * Extends u4313_2 with three extra hooks, each defaulting to doing nothing.
 */
package app.request;

import androidx.lifecycle.u4313_2;

public interface RequestLifecycle extends u4313_2 {
    default void start() {}

    default void stop() {}

    default void onViewAttachCheck() {}
}

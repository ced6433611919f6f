package app.worker;

import java.util.concurrent.ThreadFactory;

import app.bootstrap.ThreadNames;

/**
 * Thread factory for intent service threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadConfig config;

  /**
   * Creates a factory that names threads after the given config.
   *
   * @param threadConfig the thread config
   */
  public NamedThreadFactory(ThreadConfig threadConfig) {
    this.config = threadConfig;
  }

  /**
   * Factory method that creates a new named thread.
   *
   * @param runnable The runnable to pass to the new thread.
   *
   * @return An instance of {@link java.lang.Thread}.
   */
  @Override
  public final Thread newThread(Runnable runnable) {
    // The thread is returned unstarted; config.name is read per call, and daemon status and
    // priority come from the calling thread.
    return new Thread(runnable, ThreadNames.format("IntentServiceParallel",
        config.name));
  }
}

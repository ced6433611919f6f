package app.worker;

/**
 * Predicate over a {@link ServiceRequest}.
 *
 * @param <TOutput> the request marker type
 */
public abstract class IntentMatcher<TOutput> {

  /**
   * Returns whether the supplied request matches this matcher.
   *
   * @param serviceRequest the request to test
   *
   * @return {@code true} when the request matches
   */
  public abstract boolean matches(ServiceRequest serviceRequest);

}

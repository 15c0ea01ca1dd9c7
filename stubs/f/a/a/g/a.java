package f.a.a.g;

/**
 * Stand-in for the HTTP client's observer (RxJava is not used here): {@code f} takes the answer,
 * then {@code onComplete} follows; {@code onError} takes a failure.
 */
public interface a<T> {
    void f(T result);

    void onError(Throwable e);

    void onComplete();
}

package k.f.i;

/**
 * Stand-in for the HTTP client's entry point (RxHttp is not served): {@code o.n(path)} starts a
 * form POST to {@link #baseUrl} plus the path.
 */
public class o {
    /** Where requests go: this machine unless set otherwise (system property http.baseUrl). */
    public static String baseUrl = System.getProperty("http.baseUrl", "http://127.0.0.1:8080/");

    public static q n(String path) {
        return new q(baseUrl + path);
    }
}

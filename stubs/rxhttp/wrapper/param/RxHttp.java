package rxhttp.wrapper.param;

/**
 * Stand-in for RxHttp's entry point (RxHttp is not served): {@code postForm(path)} starts a form
 * POST to {@link #baseUrl} plus the path.
 */
public class RxHttp {
    /** Where requests go: this machine unless set otherwise (system property http.baseUrl). */
    public static String baseUrl = System.getProperty("http.baseUrl", "http://127.0.0.1:8080/");

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(baseUrl + path);
    }
}

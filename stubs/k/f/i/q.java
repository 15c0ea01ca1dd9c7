package k.f.i;

import com.rxjava.rxlife.f_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the HTTP client's form request (RxHttp is not served): {@code q(key, value)} adds a
 * form field, {@code b(Class)} names the class the JSON answer is read into.
 */
public class q {
    final String url;
    final StringBuilder form = new StringBuilder();

    q(String url) {
        this.url = url;
    }

    public q q(String key, Object value) {
        try {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(url, form.toString(), type);
    }
}

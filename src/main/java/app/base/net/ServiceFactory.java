package app.base.net;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.nearby.dto.ApiResult;
import com.app.core.base.data.config.ApiConfig;
import core.util.AppUtils;
import j.b.b;
import n.i0;
import q.u.a;
import q.u.j_2;
import q.u.m_2;
import q.u.o_2;

/**
 * Builds the app's API interfaces. Each method POSTs to the base URL plus the path in its
 * {@code m_2} annotation, sent as written, with its {@code a} parameter as a JSON body (or its
 * {@code o_2} part as multipart on {@code j_2} methods), and parses the reply into the method's
 * ApiResult. A reply with a code other than 0 fails the call with that code and message.
 */
public enum ServiceFactory {
    RETROFIT;

    /** The one setting that points the app at its server. */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    private static final String BOUNDARY = "----app-part-boundary";

    private final Gson gson = new Gson();

    /** A reply whose code is not 0. */
    public static class ApiError extends IOException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return new b<>(() -> call(method, args));
        });
    }

    private Object call(Method method, Object[] args) throws IOException {
        String base = ApiConfig.getApiUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(base + method.getAnnotation(m_2.class).value()).openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        String userId = AppUtils.getUserId();
        if (userId != null) {
            connection.setRequestProperty("uid", userId);
        }
        byte[] body = body(method, args, connection);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status);
        }
        String reply;
        try (InputStream in = connection.getInputStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Type resultType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        ApiResult<?> result = gson.fromJson(reply, resultType);
        if (result.code != 0) {
            throw new ApiError(result.code, result.msg);
        }
        return result;
    }

    private byte[] body(Method method, Object[] args, HttpURLConnection connection) throws IOException {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof a) {
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    return gson.toJson(args[i]).getBytes(StandardCharsets.UTF_8);
                }
                if (annotation instanceof o_2 && method.isAnnotationPresent(j_2.class)) {
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    i0 part = (i0) args[i];
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + ((o_2) annotation).value()
                            + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(part.bytes);
                    out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    return out.toByteArray();
                }
            }
        }
        return null;
    }
}

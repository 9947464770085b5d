/*
 * Keeps one Retrofit instance in the single enum constant, and create returns interface proxies
 * that all share its OkHttp client. Every request passes the interceptor, which rewrites its URL
 * and adds the uid header. Every method returning an Observable is wrapped so its reply is checked
 * and delivered on the main thread, while methods returning any other type fall through to
 * Retrofit's other adapters.
 */
package app.base.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.nearby.dto.ApiResult;
import com.app.core.base.data.config.ApiConfig;
import core.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's API interfaces with Retrofit. Each method POSTs to the server that
 * ApiConfig.getApiUrl() names at call time plus the path in its {@code @POST} annotation, sent as
 * written, with the signed-in user's id in the {@code uid} header, and parses the reply into the
 * method's ApiResult. Calls run on the io scheduler and report on the main thread; a reply with a
 * code other than 0 fails the call with that code and message.
 */
public enum ServiceFactory {
    /**
     * The only constant; its Retrofit and client are built when the enum class is initialised.
     */
    RETROFIT;

    /** The one setting that points the app at its server. */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    /** A reply whose code is not 0. */
    public static class ApiError extends IOException {
        /**
         * Always non-zero, since checked builds an ApiError only for codes other than 0.
         */
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Retrofit retrofit = new Retrofit.Builder()
            // each request goes to the server configured when it is made (see toServer)
            .baseUrl("http://localhost/")
            .client(new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(new CheckedCalls())
            .build();

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    private static Request toServer(Request request) {
        Request.Builder builder = request.newBuilder()
                .url(HttpUrl.get(ApiConfig.getApiUrl() + request.url().encodedPath()));
        String userId = AppUtils.getUserId();
        // When getUserId returns null the request is sent without a uid header.
        if (userId != null) {
            builder.header("uid", userId);
        }
        return builder.build();
    }

    private static <T> T checked(T reply) throws ApiError {
        // The cast assumes every Observable method returns an ApiResult body; any other body
        // throws ClassCastException inside map, which reaches ResponseCallback as code -1.
        ApiResult<?> result = (ApiResult<?>) reply;
        // Code 0 passes the reply through unchanged; code 3 with msg "x" throws ApiError(3, "x"),
        // which ends the Observable with an error.
        if (result.code != 0) {
            throw new ApiError(result.code, result.msg);
        }
        return reply;
    }

    /** RxJava Observables of the replies: subscribed on the io scheduler, observed on the main thread. */
    private static final class CheckedCalls extends CallAdapter.Factory {

        /**
         * This delegate makes Observables that subscribe on the io scheduler, so the HTTP call
         * never runs on the main thread.
         */
        private final CallAdapter.Factory observables = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit ask its next adapter factory for this return type.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // The delegate performs the HTTP call and sets the scheduler; checking only wraps what
            // it returns.
            return checking(observables.get(returnType, annotations, retrofit));
        }

        private static <R> CallAdapter<R, Object> checking(CallAdapter<R, ?> calls) {
            return new CallAdapter<R, Object>() {
                @Override
                public Type responseType() {
                    // The response type is left unchanged, so Gson still parses into the declared
                    // body type.
                    return calls.responseType();
                }

                @Override
                public Object adapt(Call<R> call) {
                    // map runs the code check on the io thread, and observeOn comes last, so both
                    // a good reply and an ApiError reach the observer on the main thread.
                    return ((Observable<?>) calls.adapt(call))
                            .map(ServiceFactory::checked)
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}

/*
 * Builds three stream transformers for requests. bindToLifecycle finds the Activity behind a
 * context and ends the stream when that Activity's destroy callback arrives through the
 * Application. schedulersTransformer moves work to the IO pool and results to the main thread.
 * exceptionTransformer swaps any error for a ResponseThrowable chosen by handleException. The
 * private helpers serve only these transformers.
 */
package com.prisania.lib_core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.google.gson.JsonParseException;
import com.prisania.lib_core.http.ResponseThrowable;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Transformers composed on every request. They return raw types on purpose: callers subscribe
 * with error consumers typed Consumer&lt;ResponseThrowable&gt;, which only compiles on a raw chain.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxUtils {

    /**
     * Ends the stream (and cancels the request) when the Activity behind context is destroyed.
     * A context without an Activity leaves the stream unchanged.
     */
    public static ObservableTransformer bindToLifecycle(Context context) {
        // Resolved once, when the transformer is built, not on each subscription.
        final Activity activity = findActivity(context);
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // takeUntil completes the stream and disposes the request when destroyEvent emits;
                // subscribers see onComplete, not an error.
                return activity == null ? upstream : upstream.takeUntil(destroyEvent(activity));
            }
        };
    }

    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscription and the request run on the IO pool, while items, errors and
                // completion reach the subscriber on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns every error into a ResponseThrowable whose message can be shown to the user.
     */
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) {
                        // The stream still ends in error, only with the mapped throwable.
                        return Observable.error(handleException(throwable));
                    }
                });
            }
        };
    }

    private static ResponseThrowable handleException(Throwable e) {
        // Passed through unchanged, so a ResponseThrowable is never wrapped a second time.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        } else if (e instanceof HttpException) {
            return new ResponseThrowable(e, "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof com.google.gson.stream.MalformedJsonException) {
            return new ResponseThrowable(e, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, "网络连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, "连接失败，请检查网络");
        }
        // Anything not listed, such as a NullPointerException, gets the generic message.
        return new ResponseThrowable(e, "未知错误");
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is checked before unwrapping; for example, an
        // Application context unwraps to a base that is not a wrapper, so the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A null base context also ends the loop, since null is not an instance of
            // ContextWrapper.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Observable<Object> destroyEvent(final Activity activity) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                // An Activity that is already destroyed sends no more callbacks, so the event is
                // emitted at once and nothing is registered.
                if (activity.isDestroyed()) {
                    emitter.onNext(activity);
                    return;
                }
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity destroyed) {
                        // The Application reports every Activity, so only this one counts.
                        if (destroyed == activity) {
                            emitter.onNext(destroyed);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                // takeUntil disposes this source after its first item or when the stream ends; the
                // cancellable then unregisters the callbacks so the Application stops holding them
                // and the Activity.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                });
            }
        });
    }
}

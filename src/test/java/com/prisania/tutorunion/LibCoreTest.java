/*
 * Exercises library-core helpers under Robolectric: a click binding on a view, the transformer
 * that turns Rx failures into ResponseThrowable values with a message, binding a stream to an
 * Activity's lifecycle, and whole-input regex matching. Each test builds its own Activity, source
 * or pattern, so no state carries from one test to the next.
 */
package com.prisania.tutorunion;

import android.app.Activity;
import android.view.View;

import com.prisania.lib_core.binding.command.BindingCommand;
import com.prisania.lib_core.binding.viewadapter.view.ViewAdapter;
import com.prisania.lib_core.http.ResponseThrowable;
import com.prisania.lib_core.utils.RxUtils;
import com.prisania.lib_core.utils.constant.RegexConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Replaces the manifest's application with the platform's plain Application, so these tests run
 * without the app's own startup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibCoreTest {

    @Test
    public void aBoundClickRunsItsCommandEachTime() {
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] calls = {0};
        View view = new View(Robolectric.setupActivity(Activity.class));
        // With false as the last argument, two clicks in immediate succession must both reach the
        // command, giving the count of 2 asserted below.
        ViewAdapter.onClickCommand(view, new BindingCommand(() -> calls[0]++), false);
        view.performClick();
        view.performClick();
        assertEquals(2, calls[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failuresReachSubscribersAsResponseThrowablesWithAMessage() {
        List<String> messages = new ArrayList<>();
        // One failure of each kind: HTTP 500 with an empty body, a refused connection, and
        // unparsable JSON. The order matters because the messages are checked by index.
        Observable<Object>[] failures = new Observable[]{
                Observable.error(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")))),
                Observable.error(new ConnectException()),
                Observable.error(new com.google.gson.JsonSyntaxException("bad"))};
        // The assertions follow directly, so each error must reach onError before subscribe
        // returns; the cast fails the test if anything other than a ResponseThrowable arrives.
        for (Observable<Object> failure : failures) {
            ((Observable<Object>) failure.compose(RxUtils.exceptionTransformer()))
                    .subscribe(o -> { }, e -> messages.add(((ResponseThrowable) e).message));
        }
        assertEquals(3, messages.size());
        assertEquals("网络错误", messages.get(0));
        assertEquals("连接失败，请检查网络", messages.get(1));
        assertEquals("解析错误", messages.get(2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRequestBoundToAnActivityStopsWhenTheActivityIsDestroyed() {
        // setup() takes the Activity through create, start and resume, so the binding starts while
        // the Activity is live.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PublishSubject<String> source = PublishSubject.create();
        List<String> got = new ArrayList<>();
        ((Observable<String>) source.compose(RxUtils.bindToLifecycle(controller.get()))).subscribe(got::add);
        source.onNext("before");
        // After destroy, "after" must be dropped and the subscription disposed, so the subject is
        // left with no observers.
        controller.pause().stop().destroy();
        source.onNext("after");
        assertEquals(1, got.size());
        assertFalse(source.hasObservers());
    }

    @Test
    public void regexMatchIsWholeInput() {
        // The pattern is a letter followed by 5 to 17 word characters: "a12345" is 'a' plus five
        // digits and passes, while "123456" starts with a digit and fails.
        String password = "^[a-zA-Z]\\w{5,17}$";
        assertTrue(RegexConstants.match(password, "a12345"));
        assertFalse(RegexConstants.match(password, "123456"));
        // A find-style match would accept "123" inside "1234"; false here shows the whole input
        // must match.
        assertFalse(RegexConstants.match("\\d{3}", "1234"));
        // A null input yields false rather than an exception.
        assertFalse(RegexConstants.match(password, null));
    }
}

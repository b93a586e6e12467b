// Host stand-in: the start command. Robolectric is the Android device here; this launches a screen
// as the launcher would, runs the main looper, follows the screens it opens, prints the screen on
// top with its texts, dialogs and toasts, and draws it into target/screen.png.
package com.drasavik;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    static {
        // A device's VM name: Retrofit then calls back on the main looper, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        Device.setUp(System.getProperty("device", ""));
        String[] clicks = System.getProperty("click", "").split(",");
        String typed = System.getProperty("type", "");
        String name = System.getProperty("activity", "SplashActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(name.startsWith("com.") ? name : "com.drasavik." + name));
        String extra = System.getProperty("extra", "");
        for (String pair : extra.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity top = open(intent);
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(top).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(top.getPackageName())) {
                top = open(next);
            } else if (next != null) {
                System.out.println("started outside the app: " + next);
                Device.answer(top, next);
            }
            if (i == 5 && typed.contains("=")) {
                type(top, typed.substring(0, typed.indexOf('=')), typed.substring(typed.indexOf('=') + 1));
            }
            if (i % 10 == 5 && i / 10 < clicks.length && !clicks[i / 10].isEmpty()) {
                click(top, clicks[i / 10]);
            }
        }
        show(top);
    }

    /**
     * -Dclick=id1,id2: the user taps these views (by id name) on the screen on top, one every 10 steps;
     * an id the screen doesn't hold is looked up in the dialog showing over it.
     */
    private void click(Activity activity, String name) {
        View view = find(activity, name);
        System.out.println("click " + name + (view != null && view.performClick() ? "" : ": nothing to tap"));
    }

    /** -Dtype=id=text: the user types the text into that view of the screen on top, before the clicks. */
    private void type(Activity activity, String name, String text) {
        View view = find(activity, name);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        System.out.println("type " + name + (view instanceof TextView ? ": " + text : ": nothing to type into"));
    }

    private View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        return view;
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen on top: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        View v = activity.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * Drives the app by hand under Robolectric. main runs the single test through JUnitCore and exits
 * with 0 or 1 depending on the result. run starts the package's launch activity and then loops: it
 * prints the visible view tree, reads a line naming a view id, taps that view if it is shown and
 * enabled, advances the main looper, and follows any started activity. Intents aimed at this
 * package replace the current screen, while others are printed along with any wrapped intent's
 * type, subject and text. End of input ends the run.
 */
package com.cytato.cricketquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app in Robolectric as a launcher would, prints each screen and taps the
 * view whose id each line of standard input names.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizLauncher {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(QuizLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; ; ) {
            System.out.println();
            print(current.findViewById(android.R.id.content));
            // Input is read after printing, so the final screen is still shown before end of input
            // returns.
            if ((line = in.readLine()) == null) return;
            // getIdentifier returns 0 for an unknown name; that 0 becomes null so the check below
            // rejects the line.
            int id = current.getResources().getIdentifier(line.trim(), "id", app.getPackageName());
            View view = id == 0 ? null : current.findViewById(id);
            if (view == null || !view.isShown() || !view.isEnabled()) {
                System.out.println("No view to tap: " + line);
                continue;
            }
            view.performClick();
            // Advancing 600 ms lets delayed work posted by the click run, such as the quiz's 500
            // ms wait before it opens the scorecard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) continue;
            // Only intents with an explicit component in this package become the new screen.
            // Anything else, such as a share chooser, is only reported.
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                current = start(next);
                continue;
            }
            System.out.println("Started " + next.getAction());
            // A chooser carries the intent it wraps in EXTRA_INTENT.
            Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
            if (shared != null) {
                System.out.println("  type: " + shared.getType() + "\n  subject: "
                        + shared.getStringExtra(Intent.EXTRA_SUBJECT) + "\n  text: " + shared.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class by name and throws ClassCastException if the class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        } else if (view.getId() == R.id.adView) {
            System.out.println("adView: ad shown");
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
    }
}

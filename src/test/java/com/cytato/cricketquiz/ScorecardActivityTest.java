/*
 * Checks the scorecard screen built from an intent that carries a score extra. The tests cover the
 * text shown below 80 and from 80, the play-again button that finishes and starts a new quiz, and
 * the share button's chooser wrapping a plain-text send. They also check that the interstitial is
 * shown once its stub load runs on the main looper. scorecard returns an unstarted controller, so
 * each test chooses between setup() and create() alone.
 */
package com.cytato.cricketquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScorecardActivityTest {
    static ActivityController<ScorecardActivity> scorecard(int score) {
        return Robolectric.buildActivity(ScorecardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScorecardActivity.class).putExtra("score", score));
    }

    static String text(ScorecardActivity card) {
        return ((TextView) card.findViewById(R.id.tev1)).getText().toString();
    }

    @Test
    public void showsTheScoreAndGoodScoreFromEighty() {
        // The scores 70 and 80 sit on either side of the good-score boundary, and the two expected
        // texts differ in spacing as well as in the extra line.
        assertEquals("Your score\n70", text(scorecard(70).setup().get()));
        assertEquals("Your score \n80\n Good Score!", text(scorecard(80).setup().get()));
    }

    @Test
    public void playAgainStartsANewQuiz() {
        ScorecardActivity card = scorecard(50).setup().get();
        card.findViewById(R.id.midbtn1).performClick();
        assertTrue(card.isFinishing());
        assertEquals(QuizActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheScoreAsText() {
        ScorecardActivity card = scorecard(60).setup().get();
        card.findViewById(R.id.midbtn0).performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("I have scored 60 points in cricket quiz!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // Only create() is called, so the stub interstitial's posted load has not run and nothing
        // has been logged yet.
        ScorecardActivity card = scorecard(0).create().get();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The stub's show() logs its ad unit id, so this first log entry proves that show() ran
        // once the load completed, using the unit id from cqInter.
        assertEquals("shown: " + card.getString(R.string.cqInter), ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}

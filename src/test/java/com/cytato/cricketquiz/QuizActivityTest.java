/*
 * Checks the quiz screen under Robolectric. A fresh activity shows a question with four filled,
 * enabled options, a score of zero and a disabled next button. Answering locks the options and
 * enables next, and ten rounds end on the scorecard with the score passed as an extra. The helpers
 * read TextView text, check that all four options share one enabled state, and pick the option
 * that does or does not match quiz.answer ignoring case, so no test hard-codes which button is
 * right. Other tests cover the question bank, the banner before and after the stub ad load runs on
 * the main looper, and createList's handling of a JSON bank.
 */
package com.cytato.cricketquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
    static final int[] OPTIONS = {R.id.q1a, R.id.q1b, R.id.q1c, R.id.q1d};

    static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    static boolean optionsEnabled(QuizActivity quiz) {
        // Asserts that every option has the first option's enabled state, so a half-locked set
        // fails here instead of yielding a misleading single value.
        for (int id : OPTIONS) assertEquals(quiz.findViewById(OPTIONS[0]).isEnabled(), quiz.findViewById(id).isEnabled());
        return quiz.findViewById(OPTIONS[0]).isEnabled();
    }

    static View option(QuizActivity quiz, boolean right) {
        // Compares ignoring case, because the bank test only requires the answer to equal an
        // option in that way. It throws when no option fits, for example when asking for a wrong
        // option while all four match.
        for (int id : OPTIONS) if (text(quiz, id).equalsIgnoreCase(quiz.answer) == right) return quiz.findViewById(id);
        throw new AssertionError("no such option");
    }

    @Test
    public void startShowsAQuestionWithItsOptions() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertFalse(text(quiz, R.id.textview1).isEmpty());
        for (int id : OPTIONS) assertFalse(text(quiz, id).isEmpty());
        assertTrue(optionsEnabled(quiz));
        assertEquals("Score : 0", text(quiz, R.id.ttview1));
        assertFalse(quiz.findViewById(R.id.nextbutton).isEnabled());
    }

    @Test
    public void answeringScoresAndNextMovesOnToTheScorecard() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // Round 0 clicks a wrong option and every later round clicks a right one, so the score
        // after round i is 10*i, for example 0, 10, … 90.
        for (int i = 0; i < 10; i++) {
            String question = text(quiz, R.id.textview1);
            option(quiz, i > 0).performClick();
            assertEquals("Score : " + 10 * i, text(quiz, R.id.ttview1));
            // A wrong click reveals the correct answer in anstv, while a right click leaves a
            // single space there.
            assertEquals(i == 0 ? quiz.answer : " ", text(quiz, R.id.anstv));
            assertFalse(optionsEnabled(quiz));
            assertTrue(quiz.findViewById(R.id.nextbutton).isEnabled());
            quiz.findViewById(R.id.nextbutton).performClick();
            // After the tenth next click, no new question is expected, because the activity is
            // heading to the scorecard.
            if (i < 9) {
                assertNotEquals(question, text(quiz, R.id.textview1));
                assertTrue(optionsEnabled(quiz));
                assertFalse(quiz.findViewById(R.id.nextbutton).isEnabled());
            }
        }
        // The move to the scorecard is delayed: the activity only starts finishing once the main
        // looper advances 500 ms.
        assertFalse(quiz.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(quiz.isFinishing());
        Intent scorecard = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScorecardActivity.class.getName(), scorecard.getComponent().getClassName());
        // Nine right answers out of ten, at 10 points each, give 90.
        assertEquals(90, scorecard.getIntExtra("score", 0));
    }

    @Test
    public void bankHasAtLeastTenScorableEntries() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // Ten rounds need at least ten entries.
        assertTrue(quiz.mQuestionList.size() >= 10);
        for (Question q : quiz.mQuestionList) {
            // Each answer must have no surrounding whitespace and must match one option ignoring
            // case, or the option helper could find no right button. The question text serves as
            // the failure message.
            assertTrue(q.question, q.answer.equals(q.answer.trim()) && (q.answer.equalsIgnoreCase(q.option1)
                    || q.answer.equalsIgnoreCase(q.option2) || q.answer.equalsIgnoreCase(q.option3) || q.answer.equalsIgnoreCase(q.option4)));
        }
    }

    @Test
    public void bannerIsGoneUntilTheAdLoads() {
        // Only create() is called, and the stub AdView posts its load to the main looper, so the
        // banner is still gone at this point.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).create().get();
        assertEquals(View.GONE, quiz.findViewById(R.id.adView).getVisibility());
        // Running the posted load fires onAdLoaded, after which the banner must be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void createListKeepsAndShufflesTheEntriesBeforeABadOne() throws Exception {
        JSONArray bank = new JSONArray();
        List<String> order = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            order.add("q" + i);
            bank.put(new JSONObject().put("question", "q" + i).put("option1", "a").put("option2", "b")
                    .put("option3", "c").put("option4", "d").put("answer", "a"));
        }
        // A final entry without options follows the twenty valid ones, and only those twenty are
        // expected to survive.
        bank.put(new JSONObject().put("question", "no options"));
        // The activity is built with new rather than through Robolectric, so createList runs
        // without any lifecycle.
        QuizActivity quiz = new QuizActivity();
        quiz.createList(bank);
        List<String> kept = new ArrayList<>();
        for (Question q : quiz.mQuestionList) kept.add(q.question);
        assertEquals(20, kept.size());
        // With 20 entries, an unchanged order after shuffling is vanishingly unlikely, so equality
        // here means no shuffle took place.
        assertNotEquals(order, kept);
    }
}

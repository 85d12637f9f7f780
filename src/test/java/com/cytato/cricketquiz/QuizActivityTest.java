package com.cytato.cricketquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.Button;
import android.widget.TextView;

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
    @Test
    public void startShowsAQuestionWithItsOptions() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertFalse(((TextView) quiz.findViewById(R.id.textview1)).getText().toString().isEmpty());
        for (int id : new int[] {R.id.q1a, R.id.q1b, R.id.q1c, R.id.q1d}) {
            assertFalse(((Button) quiz.findViewById(id)).getText().toString().isEmpty());
        }
        assertEquals("Score : 0", ((TextView) quiz.findViewById(R.id.ttview1)).getText().toString());
        assertFalse(((Button) quiz.findViewById(R.id.nextbutton)).isEnabled());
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
        bank.put(new JSONObject().put("question", "no options"));
        QuizActivity quiz = new QuizActivity();
        quiz.createList(bank);
        List<String> kept = new ArrayList<>();
        for (Question q : quiz.mQuestionList) kept.add(q.question);
        assertEquals(20, kept.size());
        assertNotEquals(order, kept);
    }
}

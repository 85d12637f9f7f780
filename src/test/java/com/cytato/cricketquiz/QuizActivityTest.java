package com.cytato.cricketquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.TextView;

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
}

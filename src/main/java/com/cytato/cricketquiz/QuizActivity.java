/*
 * Runs a ten-question multiple-choice quiz. onCreate wires the views, loads and shuffles questions
 * from a bundled JSON asset through parseJson and createList, then shows the first one with
 * setQuestion. Tapping an option calls verifyAnswer, which colours the choice, updates the score
 * and enables Next, while the four option buttons are disabled. Next advances mQuestionIndex and
 * either shows the next question or, after the tenth, opens ScorecardActivity with the score. The
 * field answer carries the current correct option from setQuestion to verifyAnswer.
 */
package com.cytato.cricketquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends Activity implements View.OnClickListener {
    /**
     * Zero-based position in the shuffled list of the question on screen; only 0 to 9 are ever
     * shown.
     */
    int mQuestionIndex = 0;
    /**
     * Running score, raised by 10 per correct answer, so it ends between 0 and 100.
     */
    int sc = 0;
    TextView tv;
    TextView tvscore;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button nextButton;
    TextView tv1;
    private AdView mAdView;
    ArrayList<Question> mQuestionList = new ArrayList<Question>();
    /**
     * Correct answer of the question on screen, set by setQuestion and read by verifyAnswer.
     */
    String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        tv = findViewById(R.id.textview1);
        tvscore = findViewById(R.id.ttview1);
        btn1 = findViewById(R.id.q1a);
        btn2 = findViewById(R.id.q1b);
        btn3 = findViewById(R.id.q1c);
        btn4 = findViewById(R.id.q1d);
        tv1 = findViewById(R.id.anstv);
        resetButtonColor();
        resetButtonTextColor();

        tv1.setText(" ");
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

        // setQuestion reads entry mQuestionIndex, so the list must be filled before it runs.
        parseJson();
        setQuestion();
        nextButton = findViewById(R.id.nextbutton);
        // Next stays disabled until an option is tapped; verifyAnswer enables it.
        nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.disablebutton));
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The index is bumped before the check, so after the tenth question it equals
                    // 10 and the quiz ends; the list therefore needs at least ten questions.
                    mQuestionIndex++;
                nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.disablebutton));
                nextButton.setEnabled(false);
                // After ten questions, move on to the scorecard
                if(mQuestionIndex==10)
                {   new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Intent myIntent = new Intent(QuizActivity.this, ScorecardActivity.class);
                        myIntent.putExtra("score",sc);
                        startActivity(myIntent);
                    }
                }, 500);}
                else {
                    setQuestion();

                    // Re-enable the options that onClick disabled, and clear the colours and
                    // revealed answer left by verifyAnswer.
                    changeButtonState(true);
                    resetButtonColor();
                    resetButtonTextColor();
                    tv1.setText(" ");
                }
            }
        });
        loadAd();
    }
    private void resetButtonColor(){
        btn1.setBackgroundDrawable(getResources().getDrawable(R.drawable.optionbutton));
        btn2.setBackgroundDrawable(getResources().getDrawable(R.drawable.optionbutton));
        btn3.setBackgroundDrawable(getResources().getDrawable(R.drawable.optionbutton));
        btn4.setBackgroundDrawable(getResources().getDrawable(R.drawable.optionbutton));
    }
    private void resetButtonTextColor(){
        btn1.setTextColor(Color.WHITE);
        btn2.setTextColor(Color.WHITE);
        btn3.setTextColor(Color.WHITE);
        btn4.setTextColor(Color.WHITE);
    }
    /**
     * Compares the tapped button's text with answer, ignoring case; option text is trimmed but
     * answer is not, so the JSON answer must match an option exactly apart from case. A hit turns
     * the button green with dark green text and adds 10, so 30 shows as Score : 40; a miss turns
     * it red and reveals the right answer in tv1. Either way Next becomes enabled.
     */
    private  void verifyAnswer(View v){
        nextButton = findViewById(R.id.nextbutton);
        nextButton.setEnabled(true);
        nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nextbtn));
        Button buttonclicked = (Button) v;
        String SelectedAnswer = buttonclicked.getText().toString();
        if (SelectedAnswer.equalsIgnoreCase(answer)) {
            buttonclicked.setBackgroundColor(Color.rgb(124, 252, 0));
            buttonclicked.setTextColor(Color.rgb(0, 100, 0));
            sc += 10;
            tvscore.setText("Score : " + sc);
        }
        else {
            buttonclicked.setBackgroundColor(Color.RED);
            tv1.setText(answer);
        }

    }

    @Override
    public void onClick(View v) {
        verifyAnswer(v);
        // Disabling all four options after the first tap keeps a second tap on the same question
        // from scoring again.
        changeButtonState(false);
    }

    private void changeButtonState(boolean buttonState) {
        btn1.setEnabled(buttonState);
        btn2.setEnabled(buttonState);
        btn3.setEnabled(buttonState);
        btn4.setEnabled(buttonState);
    }
    // Reads the question bank from the bundled asset and builds the question list
    public void parseJson(){
        // Lines are joined without their line breaks before parsing.
        StringBuffer sb=new StringBuffer();
        BufferedReader br=null;
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open("cricketquiz.json")));
            String temp;
            while ((temp = br.readLine()) != null)
                sb.append(temp);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The asset must be one object whose array under the key WC holds the questions; a
            // parse failure is only printed and leaves the list empty.
            createList(new JSONObject(sb.toString()).getJSONArray("WC"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
        /**
         * Each element needs all six string keys; a missing one throws JSONException and ends the
         * loop, so only the questions before it are kept. The list is then shuffled, so each
         * launch shows a random first ten.
         */
        public void createList(JSONArray questionArray){
            try {

                for (int i=0;i<questionArray.length();i++)
                {
                    JSONObject jsonObject = questionArray.getJSONObject(i);
                    Question tempQuestion = new Question();
                    tempQuestion.question = jsonObject.getString("question");
                    tempQuestion.option1 = jsonObject.getString("option1");
                    tempQuestion.option2 = jsonObject.getString("option2");
                    tempQuestion.option3 = jsonObject.getString("option3");
                    tempQuestion.option4 = jsonObject.getString("option4");
                    tempQuestion.answer = jsonObject.getString("answer");
                    mQuestionList.add(tempQuestion);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(mQuestionList!=null && mQuestionList.size()>0)
            {
                Collections.shuffle(mQuestionList);
            }

        }
    /**
     * Fills the question view and the four option buttons from entry mQuestionIndex, trimming each
     * text, and stores the answer for verifyAnswer.
     */
    public void setQuestion(){
        Question tempQuestion = mQuestionList.get(mQuestionIndex);
        tv.setText(tempQuestion.question.trim());
        btn1.setText(tempQuestion.option1.trim());
        btn2.setText(tempQuestion.option2.trim());
        btn3.setText(tempQuestion.option3.trim());
        btn4.setText(tempQuestion.option4.trim());
        answer=tempQuestion.answer;
    }
    void createAd() {
        mAdView = findViewById(R.id.adView);

    }
    /**
     * Requests a banner for adView; the listener makes the view visible once an ad has loaded.
     */
    public void loadAd (){
        createAd();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }
}

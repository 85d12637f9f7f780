/*
 * Shows the final quiz score from the intent, praises scores of 80 or more, and offers to replay
 * the quiz or share the score as text. It extends QuizActivity, so super.onCreate first runs the
 * whole quiz setup on the quiz layout before setContentView swaps in the scorecard layout. loadAd
 * then looks up adView in that layout. An interstitial ad is requested at once and shown when it
 * loads.
 */
package com.cytato.cricketquiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ScorecardActivity extends QuizActivity {

    Button btn;
    Button btn1;
    Button sharebtn;
    TextView textview;
    int mscore;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);
        loadAd();
        loadInterstitial();
        // Falls back to 0 if the intent carries no score.
        mscore = getIntent().getIntExtra("score",0);
        textview = findViewById(R.id.tev1);
        textview.setText("Your score\n"+mscore);
        // 80 needs at least eight correct answers at 10 points each; lower scores keep the plain
        // text.
        if(mscore>=80)
        {textview.setText("Your score \n"+mscore+"\n Good Score!");
            textview.setTextColor(Color.WHITE);
        }
        btn = findViewById(R.id.midbtn1);
        btn.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Finishing first leaves only the new quiz on the
                                               // back stack; that fresh instance starts at question
                                               // 0 with score 0.
                                               finish();
                                               Intent i = new Intent(ScorecardActivity.this, QuizActivity.class);
                                               startActivity(i);
                                           }
                                       }
        );
        sharebtn = findViewById(R.id.midbtn0);
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "Cricket quiz Score");
                shareintent.putExtra(Intent.EXTRA_TEXT, "I have scored "+mscore+" points in cricket quiz!");
                startActivity(Intent.createChooser(shareintent, "Share via"));
                                        }
                                       }
        );
    }
    private void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    // Loads the interstitial and shows it as soon as it is ready
    private void loadInterstitial() {
        // The ad object is built once and reused if loadInterstitial runs again; only the request
        // is repeated.
        if (interstitial == null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.cqInter));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }
        });
    }
}

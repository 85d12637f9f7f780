/*
 * Plain holder for one quiz item: its text, four options and the correct answer.
 */
package com.cytato.cricketquiz;

public class Question {
    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String answer;
}

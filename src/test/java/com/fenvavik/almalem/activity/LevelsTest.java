/*
 * Drives a seeded user from the home screen's third bottom tab into the first category's levels
 * screen, then takes quizzes against the backend from AppHost. setUp leaves the levels list
 * showing its two levels. takeQuiz taps one of them and returns the quiz screen, or null when the
 * app answers with a toast instead. The first test checks that the second level stays locked until
 * the first is answered, and that a double tap on the answer button yields one result screen. The
 * second test seeds stored answers so the quiz opens read-only with its score.
 */
package com.fenvavik.almalem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fenvavik.almalem.AppHost;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.ShowResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Job 13: levels and quiz from the Evaluation tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    private Backend backend;
    private Activity levels;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // The user is added through the backend before the home screen is opened as user "1", so
        // the home screen has an account to load.
        AppHost.post("action", "adduser", "userType", "users", "name", "Omar", "telephone", "0790000001");
        MainUserActivity user = AppHost.home(MainUserActivity.class, "users", "1");
        ((AHBottomNavigation) user.findViewById(R.id.bottom_navigation_view)).setCurrentItem(2);
        AppHost.await(() -> user.findViewById(R.id.category_rc) != null && ((RecyclerView) user.findViewById(R.id.category_rc)).getChildCount() > 0);
        // Clearing the queue of started activities means the follow below yields the screen opened
        // by this click, not one started earlier by the home screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.click(((RecyclerView) user.findViewById(R.id.category_rc)).getChildAt(0));
        levels = AppHost.follow(user);
        assertEquals(QuestionLevelsActivity.class, levels.getClass());
        // The test data gives this category exactly two levels, and takeQuiz uses indices 0 and 1.
        AppHost.await(() -> ((RecyclerView) levels.findViewById(R.id.levels_rc)).getChildCount() == 2);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.stop(backend);
    }

    /** Taps a level, then "take quiz"; answers the quiz screen it opens, or null. */
    private Activity takeQuiz(int level) throws Exception {
        AppHost.click(((RecyclerView) levels.findViewById(R.id.levels_rc)).getChildAt(level));
        // Reset so the wait below can't be met by a toast from an earlier step.
        ShadowToast.reset();
        AppHost.click(levels.findViewById(R.id.take_quiz_layout));
        AppHost.await(() -> Shadows.shadowOf(levels).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // Null when only a toast appeared, as for a locked level.
        return Shadows.shadowOf(levels).peekNextStartedActivity() == null ? null : AppHost.follow(levels);
    }

    private static RecyclerView questions(Activity quiz) throws Exception {
        AppHost.await(() -> ((RecyclerView) quiz.findViewById(R.id.questions_rc)).getChildCount() > 0);
        return quiz.findViewById(R.id.questions_rc);
    }

    @Test
    public void quizToResultThenNextLevelOpens() throws Exception {
        // Level index 1 is refused while level index 0 has no answer.
        assertEquals(null, takeQuiz(1));
        assertEquals("you have to pass previous level first", ShadowToast.getTextOfLatestToast());

        Activity quiz = takeQuiz(0);
        assertEquals(QuizActivity.class, quiz.getClass());
        RecyclerView questions = questions(quiz);
        assertEquals(4, questions.getAdapter().getItemCount());
        // All four rows must be laid out before rows 0 and 2 can be fetched with getChildAt.
        AppHost.await(() -> questions.getChildCount() == 4);
        ((CheckBox) questions.getChildAt(0).findViewById(R.id.question_check_box)).setChecked(true);
        ((CheckBox) questions.getChildAt(2).findViewById(R.id.question_check_box)).setChecked(true);
        synchronized (backend) {
            // a second tap while the first answer is on its way sends nothing more
            AppHost.touch(quiz.findViewById(R.id.ok_layout));
            AppHost.touch(quiz.findViewById(R.id.ok_layout));
        }
        AppHost.await(quiz::isFinishing);
        Activity result = AppHost.follow(quiz);
        AppHost.settle(500);
        // After following the one result screen, no further start is queued, so the second tap
        // sent no second answer; settle gives a late start time to show up first.
        assertEquals(null, Shadows.shadowOf(quiz).getNextStartedActivity());
        assertEquals(ShowResultActivity.class, result.getClass());
        // Two of the four boxes are checked, and the result reads 2 / 4 = 50%.
        assertEquals("50%", ((TextView) result.findViewById(R.id.percentage)).getText().toString());
        assertEquals("Life coaching", ((TextView) result.findViewById(R.id.speciality_name)).getText().toString());
        assertEquals("Level 1", result.getIntent().getStringExtra("levelName"));

        // With level index 0 now answered, level index 1 opens a quiz instead of a toast.
        assertEquals(QuizActivity.class, takeQuiz(1).getClass());
    }

    @Test
    public void answeredLevelOpensReadOnlyWithItsScore() throws Exception {
        // Answers go straight to the backend for questions 1001 to 1004: one "1" and three "0",
        // which the screen reports as 1 / 4 = 25%.
        AppHost.post("action", "addAnswer", "usersId", "1", "questionId", "1001", "answer", "1");
        for (String question : new String[]{"1002", "1003", "1004"}) {
            AppHost.post("action", "addAnswer", "usersId", "1", "questionId", question, "answer", "0");
        }
        Activity quiz = takeQuiz(0);
        RecyclerView questions = questions(quiz);
        AppHost.await(() -> ((TextView) quiz.findViewById(R.id.result_text)).length() > 0);
        // The expected text is matched exactly, including the two spaces before the figure.
        assertEquals("you already answered this level\nyour score is  25%", ((TextView) quiz.findViewById(R.id.result_text)).getText().toString());
        CheckBox first = questions.getChildAt(0).findViewById(R.id.question_check_box);
        // A disabled checkbox means the answered level cannot be changed.
        assertFalse(first.isEnabled());
    }
}

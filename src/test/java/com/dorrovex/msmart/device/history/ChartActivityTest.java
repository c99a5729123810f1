/*
 * Exercises the history chart and lends other tests the helpers that read what it draws. Screen is
 * a Canvas that the chart view draws itself onto when constructed, recording each text with its x
 * and each circle's centre x instead of painting, so tests compare point positions with axis label
 * positions. report wraps every action that makes the chart fetch data, waiting for a new loading
 * dialog to be shown and then closed. The test walks the day, week, month and year periods, moves
 * the end date back a year and switches the curve shown.
 */
package com.dorrovex.msmart.device.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.s1.S1ActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history chart as S1Activity opens it, with the cloud's kongqi report. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    /** What the chart draws: its texts with their x, and the x of each point (one circle a point). */
    public static class Screen extends Canvas {
        /**
         * texts and textX are parallel lists: index n of both comes from the same drawText call.
         */
        final List<String> texts = new ArrayList<>();
        final List<Float> textX = new ArrayList<>();
        /**
         * Public so that tests in other packages, such as S1ActivityTest through open, can check
         * that points were drawn.
         */
        public final List<Float> points = new ArrayList<>();

        Screen(View chart) {
            // The bitmap takes the chart's laid-out size; a chart with zero width or height makes
            // createBitmap throw IllegalArgumentException.
            super(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
            // Drawing happens once here, so each Screen is a snapshot and tests build a new one
            // after every change.
            chart.draw(this);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Nothing is painted; the call only records the text and its x.
            texts.add(text);
            textX.add(x);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Only the centre x is kept, one entry per circle in draw order, which is what labels
            // is compared against.
            points.add(cx);
        }

        /** The x of each X-axis label, drawn after the Y axis's. */
        public List<Float> labels(String... labels) {
            List<Float> x = new ArrayList<>();
            for (String label : labels) {
                // lastIndexOf picks the final drawing of a text, so a label that is also a Y-axis
                // value, such as "0", resolves to the X-axis one drawn later; a label never drawn
                // gives -1, and get throws.
                x.add(textX.get(texts.lastIndexOf(label)));
            }
            return x;
        }
    }

    static Screen screen(Activity chart) {
        // Every call draws the chart again, so the result reflects its current state.
        return new Screen(chart.findViewById(R.id.chart));
    }

    /** Opens the chart with this intent and waits for its first points. */
    public static Screen open(Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and visible before the wait
        // starts.
        Activity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        Wait.until(() -> !screen(chart).points.isEmpty());
        return screen(chart);
    }

    static boolean black(TextView view) {
        // Black text marks the selected period button in the assertions below.
        return view.getCurrentTextColor() == ContextCompat.getColor(view.getContext(), R.color.black);
    }

    /** Every view of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // root itself is included before its children, so the result is in pre-order, depth first.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // The loop does not run for a view that is not a ViewGroup.
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            found.addAll(all(((ViewGroup) root).getChildAt(n), type));
        }
        return found;
    }

    /** Does the action, then waits for the report it asks for: its loading dialog shown and closed. */
    static void report(Runnable action) throws Exception {
        // Counting the shown dialogs first makes the wait require a new dialog rather than one
        // from an earlier report.
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        // The latest dialog must also be closed, so an action that opens no dialog never satisfies
        // this wait.
        Wait.until(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void periodsPreviousAndNextEndDateAndCurveSheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("nowdevice", S1ActivityTest.device("8300000000000051")).putExtra("device_type", "1");
        Activity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        TextView today = chart.findViewById(R.id.toDay), previous = chart.findViewById(R.id.yesterDay);
        // Waiting for the first points ensures the initial report has been drawn before any period
        // changes.
        Wait.until(() -> !screen(chart).points.isEmpty());

        // 昨天，再回到今天
        report(previous::performClick);
        assertTrue(black(previous) && !black(today));
        report(today::performClick);
        assertTrue(black(today) && !black(previous));

        // 截止日期选去年 6 月 15 日：那天每个钟点一个点，落在它的钟点标签上
        chart.findViewById(R.id.endTime).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class);
        // The first wheel goes back one from its current value; the next two take 6 and 15, which
        // the asserted text below reads as last year's 06/15.
        wheels.get(0).setValue(wheels.get(0).getValue() - 1);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(15);
        for (TextView button : all(picker, TextView.class)) {
            if (button.getText().toString().equals("确定")) {
                // The click is made inside report so the test waits for the data of the new end
                // date.
                report(button::performClick);
            }
        }
        // Month and day are expected zero-padded, so year Y gives "(Y-1)/06/15".
        String date = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "/06/15";
        assertEquals(date, ((TextView) chart.findViewById(R.id.endTime)).getText().toString());
        String[] hours = new String[24];
        for (int h = 0; h < 24; h++) {
            hours[h] = String.valueOf(h);
        }
        // The points must sit exactly at the x of the labels 0 to 23, one per hour and in order.
        assertEquals(screen(chart).labels(hours), screen(chart).points);

        // 那一周：七天七个点，周日也在周日的标签上
        report(() -> ((RadioButton) chart.findViewById(R.id.rbWeek)).setChecked(true));
        // Seven points must line up with the Monday to Sunday labels, Sunday included.
        assertEquals(screen(chart).labels("周一", "周二", "周三", "周四", "周五", "周六", "周日"), screen(chart).points);

        String[][] names = {{"本月", "上月"}, {"今年", "去年"}};
        for (int n = 0; n < 2; n++) {
            // n 0 is month and n 1 is year; names[n] holds the expected texts of the current and
            // previous buttons.
            int button = n == 0 ? R.id.rbMonth : R.id.rbYear;
            report(() -> ((RadioButton) chart.findViewById(button)).setChecked(true));
            // Switching period reselects the current button, which is black again.
            assertTrue(black(today));
            assertEquals(Arrays.asList(names[n]), Arrays.asList(today.getText().toString(), previous.getText().toString()));
            // 那个六月：30 天 30 个点，横轴到 30 号为止
            if (n == 0) {
                // That June has 30 days, so there must be 30 points and no label 31.
                assertEquals(30, screen(chart).points.size());
                assertFalse(screen(chart).texts.contains("31"));
            }
            // 那一年：每月一个点，落在各月的标签上
            if (n == 1) {
                // Twelve points must line up with the twelve month labels.
                assertEquals(screen(chart).labels("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"), screen(chart).points);
            }
            // Each round ends by stepping back to the previous period, which is then the black
            // one.
            report(previous::performClick);
            assertTrue(black(previous));
        }

        // 曲线：S1 的七条曲线，选 CO2，看那一天
        report(() -> ((RadioButton) chart.findViewById(R.id.rbDay)).setChecked(true));
        chart.findViewById(R.id.content).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The sheet must list seven curves; item 6, the last, is clicked and gives CO2.
        assertEquals(7, sheet.getListView().getAdapter().getCount());
        report(() -> shadowOf(sheet).clickOnItem(6));
        assertEquals("CO2/ppm", ((TextView) chart.findViewById(R.id.unit)).getText().toString());
        assertEquals(24, screen(chart).points.size());
    }
}

/*
 * Builds a SpannableString over the full text and lays size, colour and optional superscript spans
 * over each matched fragment, searching forward so that the fragments match in order.
 */
package com.dorrovex.msmart.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 分段样式文本：整段文字照常显示，其中每一段按各自的字号（px）和颜色显示，单位段上标
 */
public class StyleTextView extends TextView {

    public StyleTextView(Context context) {
        super(context);
    }

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * text 为完整文字；styles 按出现顺序在 text 中查找各自的片段，找不到或为空的片段跳过
     */
    public void setStyledText(String text, TextStyle... styles) {
        SpannableString spannable = new SpannableString(text);
        // The search start moves past each match, so a later style never matches text that lies
        // before an earlier one.
        int from = 0;
        for (TextStyle style : styles) {
            if (style == null || style.text == null || style.text.length() == 0) {
                continue;
            }
            // For the text "温度 26℃" with styles "26" then "℃", "26" is found at 3 and ends at 5,
            // and "℃" is then searched from 5 and found there.
            int start = text.indexOf(style.text, from);
            if (start < 0) {
                // A missing fragment leaves from unchanged, so the following styles still search
                // from the last match.
                continue;
            }
            int end = start + style.text.length();
            // All spans share the same start and end and use exclusive bounds, so text inserted at
            // either edge stays unstyled.
            spannable.setSpan(new AbsoluteSizeSpan(style.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style.raised) {
                //单位上标
                spannable.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
        setText(spannable);
    }

    /**
     * 一段文字的样式：片段、字号（px）、颜色、是否为上标的单位
     */
    public static class TextStyle {
        private final String text;
        private final int size;
        private final int color;
        private final boolean raised;

        public TextStyle(String text, int size, int color, boolean raised) {
            this.text = text;
            this.size = size;
            this.color = color;
            this.raised = raised;
        }
    }
}

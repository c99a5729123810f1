// Stand-in for Android-PickerView's OptionsPickerView (not on Maven Central): called members only; a dialog with the caller's layout and one NumberPicker wheel.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * A list of options on one wheel, under the caller's own layout (setLayoutRes): the layout is
 * inflated and handed to the CustomListener, which wires its own buttons to {@link #kx()} and
 * {@link #dismiss()}. The wheel goes into the layout's ViewGroup with id {@code optionspicker}
 * when it has one, else below the layout.
 */
public class OptionsPickerView {

    /** Called by {@link #kx()} with the selected position (options2/options3 are always 0). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean dialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The caller's layout for the picker, and the listener that receives it once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** True shows a centred dialog, false a panel at the bottom of the screen. */
        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        /** Makes the picker (inflating the layout and calling the CustomListener). */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private final View customView;
    private final Dialog dialog;
    private int selected;

    private OptionsPickerView(Builder b) {
        Context ctx = b.context;
        listener = b.listener;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        wheel = new NumberPicker(ctx);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(View.GONE);

        ViewGroup wheelHolder = root;
        if (b.layoutRes != 0) {
            customView = LayoutInflater.from(ctx).inflate(b.layoutRes, root, false);
            root.addView(customView);
            int holderId = ctx.getResources().getIdentifier("optionspicker", "id", ctx.getPackageName());
            View holder = holderId != 0 ? customView.findViewById(holderId) : null;
            if (holder instanceof ViewGroup) {
                wheelHolder = (ViewGroup) holder;
            }
        } else {
            customView = null;
        }
        wheelHolder.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = TimePickerView.makeDialog(ctx, root, b.dialog);
        if (b.customListener != null && customView != null) {
            b.customListener.customLayout(customView);
        }
    }

    /** The options, shown by their toString(). */
    public void setPicker(List<?> options) {
        int n = options == null ? 0 : options.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (n == 0) {
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] shown = new String[n];
        for (int i = 0; i < n; i++) {
            // Always toString() here, while the library shows getPickerViewText() for items that
            // implement its IPickerViewData interface.
            shown[i] = String.valueOf(options.get(i));
        }
        wheel.setMaxValue(n - 1);
        wheel.setDisplayedValues(shown);
        wheel.setVisibility(View.VISIBLE);
        wheel.setValue(Math.max(0, Math.min(n - 1, selected)));
    }

    /** The position the wheel shows. */
    public void setSelectOptions(int option1) {
        selected = option1;
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), option1)));
    }

    /** Reports the wheel's position to the OnOptionsSelectListener. */
    public void returnData() {
        if (listener != null && wheel.getVisibility() == View.VISIBLE) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, customView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

// Stand-in for the dialog library's dialog settings (returned by the StyledDialog builders; the app
// chains setActivity(Activity), setCancelable(cancelable, outsideCancelable), setBtnText(texts) and shows it with show()).
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class ConfigBean {
    static final int LOADING = 0, ALERT = 1, PROGRESS = 2, LIST = 3;

    final int kind;
    CharSequence title;
    CharSequence msg;
    boolean horizontal;
    MyDialogListener alertListener;
    List<BottomSheetBean> items;
    CharSequence bottomText;
    MyItemDialogListener itemListener;
    Activity activity;
    boolean cancelable = true;
    boolean outsideCancelable = true;
    CharSequence text1 = "";
    CharSequence text2 = "";

    ConfigBean(int kind) {
        this.kind = kind;
    }

    public ConfigBean setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ConfigBean setCancelable(boolean cancelable, boolean outsideCancelable) {
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public ConfigBean setBtnText(CharSequence text1, CharSequence text2) {
        this.text1 = text1;
        this.text2 = text2;
        return this;
    }

    /**
     * The stub builds plain platform dialogs (a ProgressDialog, or an AlertDialog with buttons or
     * a list adapter) instead of the library's own styled layouts, and applies only the title,
     * message, button texts, rows and the two cancel flags.
     */
    public Dialog show() {
        Context ctx = activity != null ? activity : StyledDialog.context;
        Dialog dialog;
        if (kind == LOADING || kind == PROGRESS) {
            ProgressDialog pd = new ProgressDialog(ctx);
            pd.setMessage(kind == LOADING ? title : msg);
            if (kind == PROGRESS) {
                pd.setProgressStyle(horizontal ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
                pd.setMax(100);
            }
            dialog = pd;
        } else if (kind == ALERT) {
            // 两个按钮都没给文字时用默认文字；只给一个时另一个不显示
            if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
                text1 = "取消";
                text2 = "确定";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg);
            if (!TextUtils.isEmpty(text1)) {
                builder.setNegativeButton(text1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        alertListener.onFirst();
                    }
                });
            }
            if (!TextUtils.isEmpty(text2)) {
                builder.setPositiveButton(text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        alertListener.onSecond();
                    }
                });
            }
            dialog = builder.create();
        } else {
            final ArrayAdapter<BottomSheetBean> adapter = new ArrayAdapter<BottomSheetBean>(ctx, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    BottomSheetBean item = getItem(position);
                    v.setText(item.text);
                    v.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                    return v;
                }
            };
            dialog = new AlertDialog.Builder(ctx).setTitle(title)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            itemListener.onItemClick(adapter.getItem(which).text, which);
                        }
                    })
                    .setNegativeButton(bottomText, null).create();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        if (kind == LOADING) {
            StyledDialog.loading = dialog;
        }
        return dialog;
    }
}

// Stand-in for aigestudio's ProfessionPick (not served): a popup list picker with cancel and confirm.
package com.aigestudio.wheelpicker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup at the bottom of the screen: a row with cancel (left) and confirm (right) above a wheel
 * of the list's entries. Confirm reports the entry the wheel shows.
 */
public class ProfessionPick extends PopupWindow {

    public interface OnProCityPickedListener {
        void onProCityPickCompleted(String target);
    }

    private ProfessionPick(Builder builder) {
        super(new LinearLayout(builder.context), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Context context = builder.context;
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        TextView confirm = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm.setGravity(Gravity.END);
        content.addView(buttons);

        NumberPicker wheel = new NumberPicker(context);
        String[] entries = builder.list.toArray(new String[0]);
        wheel.setDisplayedValues(entries);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(entries.length - 1, 0));
        wheel.setValue(Math.max(builder.list.indexOf(builder.chosen), 0));
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) wheel.setTextSize(builder.viewTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        content.addView(wheel);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (entries.length > 0) builder.listener.onProCityPickCompleted(entries[wheel.getValue()]);
        });
    }

    private static TextView button(Context context, String text, int color, int textSize) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(textSize);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnProCityPickedListener listener;
        private String textConfirm = "OK";
        private String textCancel = "Cancel";
        private int btnTextSize = 16;
        private int viewTextSize = 20;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLUE;
        private ArrayList<String> list = new ArrayList<>();
        private String chosen;

        public Builder(Context context, OnProCityPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            viewTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        /** The entries of the wheel. */
        public Builder setProvinceList(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        /** The entry the wheel starts on. */
        public Builder dateChose(String chosen) {
            this.chosen = chosen;
            return this;
        }

        public ProfessionPick build() {
            return new ProfessionPick(this);
        }
    }
}

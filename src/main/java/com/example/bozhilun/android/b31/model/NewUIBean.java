/*
 * Describes one home tile as immutable data. The enum fixes each kind's label string and icon
 * colour. Each bean adds an itemType code, the value text and a placeholder flag that NewUIAdapter
 * uses to grey the value.
 */
package com.example.bozhilun.android.b31.model;

import android.graphics.Color;

import com.example.bozhilun.android.R;

/**
 * One tile of the home screen: what it shows (the enum: label and colour), the code that picks its
 * detail screen, the value, and whether the value is a placeholder rather than stored data.
 */
public class NewUIBean {

    public enum EnumItemBean {
        /**
         * Color.rgb builds an opaque ARGB int from red, green and blue; NewUIAdapter passes it to
         * the icon's colour filter.
         */
        ITEM_HEART(R.string.new_ui_item_heart, Color.rgb(0xE5, 0x39, 0x35)),
        ITEM_BLOOD(R.string.new_ui_item_blood, Color.rgb(0x8E, 0x24, 0xAA)),
        ITEM_SPORT(R.string.new_ui_item_sport, Color.rgb(0x43, 0xA0, 0x47)),
        ITEM_SLEEP(R.string.new_ui_item_sleep, Color.rgb(0x1E, 0x88, 0xE5)),
        ITEM_SPO2(R.string.new_ui_item_spo2, Color.rgb(0x00, 0x89, 0x7B)),
        ITEM_TEMP(R.string.new_ui_item_temp, Color.rgb(0xFB, 0x8C, 0x00));

        private final int labelRes;
        private final int color;

        EnumItemBean(int labelRes, int color) {
            this.labelRes = labelRes;
            this.color = color;
        }

        public int getLabelRes() {
            return labelRes;
        }

        public int getColor() {
            return color;
        }
    }

    private final EnumItemBean enumItemBean;
    /**
     * Kept apart from the enum, so two tiles of the same kind can carry different codes.
     */
    private final int itemType;
    private final String value;
    private final boolean placeholder;

    public NewUIBean(EnumItemBean enumItemBean, int itemType, String value, boolean placeholder) {
        this.enumItemBean = enumItemBean;
        this.itemType = itemType;
        this.value = value;
        this.placeholder = placeholder;
    }

    public EnumItemBean getEnumItemBean() {
        return enumItemBean;
    }

    public int getItemType() {
        return itemType;
    }

    public String getValue() {
        return value;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}

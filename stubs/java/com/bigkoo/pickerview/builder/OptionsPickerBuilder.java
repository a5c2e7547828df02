/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served by any registry): the
 * setters SaveInfo calls; build() makes the stand-in OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * Every setting that is never set stays at Java's 0 or null in this stub, unlike the library,
     * whose options start from non-zero defaults such as text sizes of 18 and a line spacing
     * multiplier of 1.6.
     */
    private String titleText;
    private int titleSize;
    private int titleColor;
    private String cancelText;
    private int cancelColor;
    private String submitText;
    private int submitColor;
    private int contentTextSize;
    private int textColorCenter;
    private float lineSpacingMultiplier;
    private int dividerColor;
    private int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /** Size in sp. */
    public OptionsPickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /** Size in sp of the option rows. */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    /** Colour of the selected row. */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /** Row height as a multiple of the text size. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** Index selected when the picker first opens. */
    public OptionsPickerBuilder setSelectOptions(int option) {
        this.selectOption = option;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }

    public Context getContext() {
        return context;
    }

    public OnOptionsSelectListener getListener() {
        return listener;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public String getSubmitText() {
        return submitText;
    }

    public int getSubmitColor() {
        return submitColor;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public int getTextColorCenter() {
        return textColorCenter;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getSelectOption() {
        return selectOption;
    }
}

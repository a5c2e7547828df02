/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a dialog at
 * the bottom of the screen with a title row (cancel, title, submit) over a single-choice list of
 * the options; submit reports the chosen index.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    /** Text colour of the rows that are not selected. */
    private static final int OTHER_ROW_COLOR = 0xFFA8A8A8;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int contentTextSize;
    private final int textColorCenter;
    private final float lineSpacingMultiplier;
    private final Dialog dialog;
    private final ListView listView;
    private final TextView submitView;
    private List<Object> options = new ArrayList<>();
    private ArrayAdapter<Object> adapter;
    private int selectOption;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        context = builder.getContext();
        listener = builder.getListener();
        contentTextSize = builder.getContentTextSize();
        textColorCenter = builder.getTextColorCenter();
        lineSpacingMultiplier = builder.getLineSpacingMultiplier();
        selectOption = builder.getSelectOption();

        TextView cancelView = titleRowText(builder.getCancelText(), builder.getCancelColor());
        TextView titleView = titleRowText(builder.getTitleText(), builder.getTitleColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.getTitleSize());
        titleView.setGravity(Gravity.CENTER);
        submitView = titleRowText(builder.getSubmitText(), builder.getSubmitColor());

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setBackgroundColor(0xFFF5F5F5);
        titleRow.addView(cancelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(submitView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(builder.getDividerColor()));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the new check marks at once, without their animation, and redraws the rows
                // so the newly checked one takes the centre colour.
                listView.jumpDrawablesToCurrentState();
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setPicker(options);
    }

    /**
     * The options are shown by their toString(); the list is copied, so later changes to it need
     * another setPicker.
     */
    public void setPicker(List<?> options) {
        this.options = new ArrayList<Object>(options);
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice, this.options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                if (convertView == null) {
                    // Sized once per row view: the check mark adds to the padding each time it is set.
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                    int padding = (int) (row.getTextSize() * (lineSpacingMultiplier - 1) / 2);
                    row.setPadding(row.getPaddingLeft(), padding, row.getPaddingRight(), padding);
                }
                row.setTextColor(position == listView.getCheckedItemPosition() ? textColorCenter : OTHER_ROW_COLOR);
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    /** Index that is selected the next time the picker opens. */
    public void setSelectOptions(int option) {
        selectOption = option;
    }

    /**
     * Opens the dialog with the last submitted (or set) index checked.
     */
    public void show() {
        listView.clearChoices();
        if (selectOption >= 0 && selectOption < options.size()) {
            listView.setItemChecked(selectOption, true);
            listView.setSelection(selectOption);
        }
        adapter.notifyDataSetChanged();
        dialog.show();
    }

    /**
     * Closes the dialog and reports the checked row; with nothing checked (an empty list) it only
     * closes.
     */
    private void submit() {
        int index = listView.getCheckedItemPosition();
        dialog.dismiss();
        if (index >= 0 && index < options.size()) {
            selectOption = index;
            listener.onOptionsSelect(index, 0, 0, submitView);
        }
    }

    private TextView titleRowText(String text, int color) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}

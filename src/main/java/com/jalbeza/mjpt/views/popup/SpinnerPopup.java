/*
 * Drops a list of strings below an anchor as a spinner-style menu, sized to the anchor's width. A
 * tap reports the chosen string to the listener and then closes the popup.
 */
package com.jalbeza.mjpt.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalbeza.mjpt.R;

public class SpinnerPopup extends BasePopupWindow
{

    private SpinnerItemListener listener;
    /**
     * Kept only to read the width at construction.
     */
    private View anchorView;
    private String[] items;

    public SpinnerPopup(Context context, View anchor, String[] items)
    {
        super(context);
        this.anchorView = anchor;
        this.items = items;

        initList();
    }

    private void initList()
    {
        // Width is fixed once from the anchor; if the anchor has not been laid out yet getWidth
        // returns 0.
        setWidth(anchorView.getWidth());
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setOutsideTouchable(false);
        setFocusable(true);

        // The adapter and onItemPicked share the items array, so a list position indexes the same
        // string.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_tv, items);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mypinner_dropdown, null);
        ListView listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        setContentView(layout);

        listView.setOnItemClickListener(this::onItemPicked);
    }

    private void onItemPicked(AdapterView<?> parent, View view, int position, long id)
    {
        // The listener runs before the popup is dismissed.
        listener.onItemClick(items[position]);

        dismiss();
    }

    public void setOnItemClickListener(SpinnerItemListener l)
    {
        this.listener = l;
    }

    public interface SpinnerItemListener
    {
        void onItemClick(String item);
    }
}

/*
 * Binds a flat list of patients to a RecyclerView as name-and-phone rows. Through the
 * sticky-headers interface it supplies one letter header for each run of rows that share an index.
 * getItem is also the IndexAdapter hook that ZSideBar uses to find a letter's first row. A row
 * click hands that row's bean to the listener set by setOnItemClickListener.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.PersonBean;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.ui.PersonSelect;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * Patient rows (name and tel) under sticky index-letter headers. It keeps the caller's list by
 * reference; the caller refills it and calls notifyDataSetChanged.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder>
        implements StickyRecyclerHeadersAdapter<ContactsAdapter.HeaderHolder>, IndexAdapter {
    /**
     * Package-private and the same object the caller passed in; getItemCount and both bind methods
     * read it live.
     */
    ArrayList<PersonBean.ResBodyBean.ListBean> arrayList;
    private PersonSelect.OnItemClickListener onItemClickListener;

    public ContactsAdapter(Context context, ArrayList<PersonBean.ResBodyBean.ListBean> arrayList) {
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(PersonSelect.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public PersonBean.ResBodyBean.ListBean getItem(int position) {
        return arrayList.get(position);
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item, parent, false);
        return new ContactHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder holder, int position) {
        // Final, so the click listener below captures this row's bean; a recycled holder gets a
        // new listener on its next bind, so a click reports the row now shown.
        final PersonBean.ResBodyBean.ListBean bean = arrayList.get(position);
        holder.name.setText(bean.getName());
        holder.tel.setText(bean.getTel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Rows with the same index letter share a header, so the letter's char code is the id.
     */
    @Override
    public long getHeaderId(int position) {
        // For example, index "A" gives 65 and "B" gives 66. Only the first char counts, so "Ab"
        // and "A" would share a header, and the index must be non-empty.
        return getItem(position).getIndex().charAt(0);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_header, parent, false);
        return new HeaderHolder(inflate);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Shows the full index string of the row at this position; with single-letter indexes this
        // is exactly the letter whose code is the header id.
        holder.letter.setText(getItem(position).getIndex());
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView tel;

        ContactHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tel = itemView.findViewById(R.id.tel);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView letter;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView, or this cast throws
            // ClassCastException.
            letter = (TextView) itemView;
        }
    }
}

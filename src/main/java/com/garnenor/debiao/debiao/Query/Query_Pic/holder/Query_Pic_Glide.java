/*
 * Binds one picture entry to its row: it loads the entry's image with Glide and wires a click that
 * either opens the patient record screen for that entry's id or shows a short toast when the entry
 * has no records.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.databinding.GildItemBinding;
import com.garnenor.debiao.debiao.Query.Query_PatientRecordList.ui.Query_patient_record;
import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;

public class Query_Pic_Glide extends RecyclerView.ViewHolder {

    GildItemBinding binding;


    public Query_Pic_Glide(View itemView) {
        super(itemView);
        binding = GildItemBinding.bind(itemView);
    }


    public void binddata(final Querypicbean.ResBodyBean resBodyBean) {

        // The image name is appended to a fixed base path; the placeholder shows while loading,
        // and dontAnimate skips Glide's fade when a recycled row gets a new image.
        Glide.with(binding.getRoot().getContext())
                .load("https://pictures.example:58443/files/" + resBodyBean.getImage())
                .placeholder(R.drawable.defaultpic)
                .dontAnimate()
                .into(binding.image);
        // The listener is replaced on every bind so a recycled row always acts on the bean it
        // currently shows.
        binding.llItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (resBodyBean.isHavingRecord()) {
                    Bundle bundle = new Bundle();
                    // The entry id travels under the key "id" in the intent extras.
                    bundle.putInt("id", resBodyBean.getId());
                    Intent intent = new Intent(v.getContext(), Query_patient_record.class);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                } else {
                    Toast.makeText(binding.getRoot().getContext(), "该分类下没有患者", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}

/*
 * Shows a list of insurance view models in a list view, binding each row through data binding and
 * opening a detail screen when a row is tapped. The adapter keeps the list passed to its
 * constructor and works on it directly, so updateInsurances changes that same list in place rather
 * than replacing it. getView reuses the binding stored on a recycled view and attaches the current
 * item under a keyed tag. openItemUrl, called through the event handler set on the binding, reads
 * that tag back to route the page.
 */
package com.garvifen.mobile.home.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.HomeInsuranceItemBinding;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.VMhomeInsurance;
import com.garvifen.mobile.insurance.activity.InsuranceDetailActivity_;
import com.garvifen.mobile.util.PageRouter;

import java.util.LinkedList;
import java.util.List;

public class HomeInsuranceAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default with the caller's list; getCount and getItem treat a
     * null list as empty.
     */
    private List<VMhomeInsurance> insurances = new LinkedList<VMhomeInsurance>();
    private Context context;

    public HomeInsuranceAdapter(Context context, List<VMhomeInsurance> insurances) {
        this.context = context;
        this.insurances = insurances;
    }

    /**
     * Keeps the existing item objects where it can, so rows already bound to them see the change
     * through copy. Overlapping indices are copied field by field, surplus old items are removed
     * and extra new items are added by reference. Example: old size 2 and new size 4 copy indices
     * 0 and 1, then append ins[2] and ins[3].
     */
    public void updateInsurances(List<VMhomeInsurance> ins) {
        // With no current items, the new ones are added as given, not copied.
        if (insurances.isEmpty()) {
            if (ins != null) {
                insurances.addAll(ins);
            }
        } else {
            // A null or empty update drops every current row.
            if (ins == null || ins.isEmpty()) {
                insurances.clear();
            } else {
                int oldSize = insurances.size();
                int newSize = ins.size();
                if (oldSize > newSize) {
                    for (int i = 0; i < oldSize; i++) {
                        if (i < newSize) {
                            insurances.get(i).copy(ins.get(i));
                        } else {
                            // the list shrinks on each removal, so the surplus always starts at newSize
                            insurances.remove(newSize);
                        }
                    }
                } else if (oldSize < newSize) {
                    for (int i = 0; i < newSize; i++) {
                        if (i < oldSize) {
                            insurances.get(i).copy(ins.get(i));
                        } else {
                            insurances.add(ins.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < newSize; i++) {
                        insurances.get(i).copy(ins.get(i));
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return insurances == null ? 0 : insurances.size();
    }

    @Override
    public Object getItem(int position) {
        return insurances == null ? null : insurances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View holder pattern: the binding rides on the view's plain tag and the item on a
        // separate keyed tag, so the two do not overwrite each other.
        HomeInsuranceItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_insurance_item, parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (HomeInsuranceItemBinding) convertView.getTag();
        }
        binding.setInsurance(insurances.get(position));
        convertView.setTag(R.id.home_insurance_item_data_tag, insurances.get(position));
        // The adapter is the binding's event handler, which lets the layout call openItemUrl.
        binding.setEventHandler(this);
        // The else branch is needed because a recycled view may still have the divider hidden from
        // when it was the last row.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.bottom_divider_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.bottom_divider_line).setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so a reused view captures its current position;
        // the id is read when the row is clicked, so it reflects the list at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = ((VMhomeInsurance) getItem(position)).getInsId();
                Intent intent = new Intent(context, InsuranceDetailActivity_.class);
                intent.putExtra("key_insurance_id", id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Reads the item stored under the data tag by getView and hands its openurl to PageRouter with
     * false.
     */
    public void openItemUrl(View v) {
        RowItemViewModel vm = (RowItemViewModel) v.getTag(R.id.home_insurance_item_data_tag);
        String openUrl = vm.getOpenurl();
        PageRouter.routePage(context, openUrl, false);
    }

}

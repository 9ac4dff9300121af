/*
 * Inflates the insurance bank card layout and looks up its card views (bank logo, bank name, card
 * number, holder name, card type), along with the layout used when a card exists and the one used
 * when none exists.
 */
package com.garvifen.mobile.bankcard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;

public class InsuranceBankCard extends BaseFrag {

    private View root;
    private View mycard_layout;
    private View no_card_layout;
    private ImageView bank;
    private TextView bank_name;
    private TextView card_num;
    private TextView name;
    private TextView card_type;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's own root layout attributes are not
        // applied. root must be set before init() runs, because every lookup in init goes through
        // it.
        root = inflater.inflate(R.layout.fg_insurance_bank_card, null);
        init();
        return root;
    }

    private void init() {

        mycard_layout = root.findViewById(R.id.mycard_layout);
        no_card_layout = root.findViewById(R.id.no_card_view);
        bank = (ImageView) root.findViewById(R.id.bank);
        bank_name = (TextView) root.findViewById(R.id.bank_name);
        card_num = (TextView) root.findViewById(R.id.card_num);
        name = (TextView) root.findViewById(R.id.name);
        card_type = (TextView) root.findViewById(R.id.card_type);
    }
}

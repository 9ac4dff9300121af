/*
 * Binds a list of fund purchase cards to card-style rows. Each row shows a logo, holder name, bank
 * name and masked number on a rounded background tinted with the card's colour. setBankCards
 * replaces the backing list and refreshes the list. Each row keeps its views and its layout's
 * original background in a CardViewHolder, so a recycled row can drop an earlier card's colour.
 */
package com.garvifen.mobile.bankcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FundBankCardAdapter extends BaseAdapter {

    /**
     * Kept so getView can convert the 4 dp corner radius to pixels.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount works before any data arrives. It stays non-null because
     * setBankCards ignores null.
     */
    private List<DMfundBuyCardInfo> bankCards = new ArrayList<DMfundBuyCardInfo>();

    public FundBankCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return bankCards.size();
    }

    @Override
    public Object getItem(int i) {
        return bankCards.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as the item id.
        return i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CardViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the row's layout parameters while
            // leaving the ListView to attach it.
            view = inflater.inflate(R.layout.view_fund_bank_card, viewGroup, false);
            holder = new CardViewHolder();
            holder.cardImage = (CircleImageView) view.findViewById(R.id.img_bank);
            holder.cardNumText = (TextView) view.findViewById(R.id.txt_card_num);
            holder.cardTypeText = (TextView) view.findViewById(R.id.txt_card_type);
            holder.bankNameText = (TextView) view.findViewById(R.id.txt_bank_name);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            holder.cardBackground = (LinearLayout) view.findViewById(R.id.layout_bg);
            // Captured once at inflation, before any card colour is applied, so it is the layout's
            // own background for later restores.
            holder.defaultBackground = holder.cardBackground.getBackground();
            view.setTag(holder);
        } else {
            holder = (CardViewHolder) view.getTag();
        }
        DMfundBuyCardInfo cardInfo = bankCards.get(i);
        // A null entry leaves the row exactly as it was last bound.
        if (cardInfo != null) {
            ImageLoadManager.displayBankLogo(cardInfo.getAndroidBankImg(), holder.cardImage);

            holder.nameText.setText(cardInfo.getName());
            holder.bankNameText.setText(cardInfo.getBankName());
            // Prefixes three masked groups to the value getBankAccount returns.
            holder.cardNumText.setText("**** **** **** " + cardInfo.getBankAccount());
            // A null colour restores the layout's original background. Color.parseColor needs a form like
            // "#3A7BD5" and throws IllegalArgumentException on anything it cannot parse.
            if (cardInfo.getBankCardColor() != null) {
                // Builds a fresh rectangle per bind, filled with the card colour, with 4 dp
                // corners converted to pixels for the device.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(Color.parseColor(cardInfo.getBankCardColor()));
                gd.setCornerRadius(AppUtil.dipToPx(context, 4.0F));
                // setBackground exists only from API 16, so older devices use the deprecated
                // setBackgroundDrawable. The method-level warning suppression covers that call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.cardBackground.setBackground(gd);
                } else {
                    holder.cardBackground.setBackgroundDrawable(gd);
                }
            } else {
                holder.cardBackground.setBackgroundDrawable(holder.defaultBackground);
            }
        }
        return view;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws. A null argument is ignored, so
     * the previous cards stay shown.
     */
    public void setBankCards(List<DMfundBuyCardInfo> bankCards) {
        if (bankCards != null) {
            this.bankCards = bankCards;
            notifyDataSetChanged();
        }
    }

    /**
     * Child views and the original background of one inflated row, stored as its tag.
     */
    class CardViewHolder {
        public CircleImageView cardImage;
        public TextView nameText;
        public TextView bankNameText;
        public TextView cardNumText;
        public TextView cardTypeText;
        public LinearLayout cardBackground;
        public Drawable defaultBackground;
    }
}

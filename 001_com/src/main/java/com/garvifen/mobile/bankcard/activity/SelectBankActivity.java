/*
 * Shows a list of banks handed in by the launching screen and returns the one the user taps to
 * that screen. onCreate wires the list view and its header, reads the bank list from the Intent,
 * installs the click listener and then the adapter. The bankCards list is shared by the click
 * listener and the inner adapter, and loadBankCards leaves it non-null. A tap on a real bank row
 * sets a result Intent carrying that card and finishes the activity.
 */
package com.garvifen.mobile.bankcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bankcard.datamodel.DMbankCard;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends Base {

    /**
     * Key under which the caller must put a Serializable List of DMbankCard.
     */
    public static final String INTENT_DATA_KEY = "intent_data_key";
    private ListView bankListView;
    /**
     * Read by both the click listener and BankListAdapter; it is never null once loadBankCards has
     * run.
     */
    private List<DMbankCard> bankCards;
    private BankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_bank);
        // initViews must run first because the click listener and adapter both use bankListView.
        // The header is added before setAdapter because before Android 4.4 calling addHeaderView
        // after setAdapter throws.
        initViews();
        loadBankCards();
        setItemClickListener();
        initAdapter();
    }

    private void initViews() {
        resetActionbar(R.string.title_nav_select_bank);
        bankListView = (ListView) findViewById(R.id.bank_list);
        // Inflated with no parent, so the header's own root layout parameters are not applied.
        View header = getLayoutInflater().inflate(R.layout.wt_select_bank_header, null);
        bankListView.addHeaderView(header);
    }

    @SuppressWarnings("unchecked")
    private void loadBankCards() {
        // The cast only checks that the extra is a List. Element types are checked when items are
        // read, so a list of another type fails later with ClassCastException.
        Intent intent = getIntent();
        if (intent != null) {
            bankCards = (List<DMbankCard>) intent.getSerializableExtra(INTENT_DATA_KEY);
        }
        // A missing Intent or extra leaves an empty list, so the screen shows only the header.
        if (bankCards == null) {
            bankCards = new ArrayList<DMbankCard>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setItemClickListener() {
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows. With one header, position 0 is the header
                // and is ignored, and position 3 maps to bankCards index 2. The upper bound also
                // rejects any row past the last card.
                if (position - bankListView.getHeaderViewsCount() >= 0
                        && position - bankListView.getHeaderViewsCount() <= bankCards.size() - 1) {
                    DMbankCard selectedBlank = bankCards.get(position - bankListView.getHeaderViewsCount());
                    // The target class in this Intent is not started. The Intent only carries data
                    // back through setResult.
                    Intent intent = new Intent(SelectBankActivity.this, BindCardNewActivity.class);
                    intent.putExtra("select_bank_key", selectedBlank);
                    // The caller reads the chosen card from extra "select_bank_key" when the
                    // result code is 100.
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new BankListAdapter();
        bankListView.setAdapter(adapter);
    }

    /**
     * Reads the outer bankCards directly rather than a copy, so any change to that list needs
     * notifyDataSetChanged.
     */
    class BankListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bankCards == null ? 0 : bankCards.size();
        }

        @Override
        public Object getItem(int position) {
            return bankCards == null ? null : bankCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and kept in the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wt_select_bank_item, null);
                holder.bankDesText = (TextView) convertView.findViewById(R.id.bank_des);
                holder.bankLogo = (ImageView) convertView.findViewById(R.id.bank_logo);
                holder.bankNameText = (TextView) convertView.findViewById(R.id.bank_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (bankCards != null) {
                DMbankCard bankCard = bankCards.get(position);
                // Empty fields clear whatever a recycled row still shows.
                holder.bankNameText.setText(bankCard.getBankName());
                holder.bankDesText.setText(bankCard.getLimitingDesc());
                // A row with no image resets the logo to the placeholder, so a recycled row never
                // keeps a previous bank's logo.
                if (!TextUtils.isEmpty(bankCard.getBankImg())) {
                    ImageLoadManager.displayWithOptions(bankCard.getBankImg(), holder.bankLogo,
                                                        ImageLoadConfig.optionsWithReset(R.drawable.empty_logo));
                } else {
                    holder.bankLogo.setImageResource(R.drawable.empty_logo);
                }
            }
            return convertView;
        }

        /**
         * Holds one row's child views so they are found only once per inflated row.
         */
        class ViewHolder {
            TextView bankNameText;
            TextView bankDesText;
            ImageView bankLogo;
        }
    }
}

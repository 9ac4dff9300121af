/*
 * Shows the benefits available for one fund code and returns the user's pick to the calling
 * screen. onCreate wires the views, reads the code from the intent and starts one request. The
 * response callback fills the shared benefits list and switches between the list and the empty
 * view. It then installs a fresh adapter that reads that same list. Picking a row, or the unuse
 * option, finishes the screen with a result intent carrying benefit_key and prizeid_key extras.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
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

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMRfundBenefit;
import com.garvifen.mobile.fund.datamodel.DMfundBenefit;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.model.TitleBarConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FundSelectBenefitActivity extends Base {
    /**
     * Intent extra key under which callers pass the fund code; request() does nothing when the
     * code is missing or empty.
     */
    public static String FUND_CODE_KEY = "fund_code_key";
    private String code;
    private ListView benefit_list;
    /**
     * Shared by the item click handler and BenefitAdapter. It stays null until a response arrives,
     * and updataUI is only called after it has been set, so the adapter never reads it as null.
     */
    private List<DMfundBenefit> benefits;
    private View unuse_benefit;
    private View none_view;
    private View content_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_select_benefit);
        init();
        // parseIntent must run before request, since request reads code and returns early when it
        // is empty. In that case no callback runs and the views keep their layout visibility.
        parseIntent();
        request();
    }

    private void init() {
        resetActionBar();
        content_view = (View) findViewById(R.id.content_view);
        none_view = (View) findViewById(R.id.none_view);
        benefit_list = (ListView) findViewById(R.id.benefit_list);
        unuse_benefit = (View) findViewById(R.id.unuse_benefit);
        unuse_benefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // Declining sets both extras to empty strings, while a chosen row fills them in.
                // Both exits report RESULT_CANCELED, so only the extras tell the two apart.
                i.putExtra("benefit_key", "");
                i.putExtra("prizeid_key", "");
                setResult(Activity.RESULT_CANCELED, i);
                finish();
            }
        });
    }

    private void parseIntent() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(FUND_CODE_KEY);
        }
    }

    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.title_fund_select_benefit).setShowDivider(false).setBackgroundColor(R.color.fund_gray_3).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    private void request() {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        FundApiManager.getInstance().getBenefit(new AopResponseListener<DMRfundBenefit>() {
            @Override
            public void onSuccess(DMRfundBenefit dmRfundBenefit, boolean errorDetected) {
                super.onSuccess(dmRfundBenefit, errorDetected);
                // Only a non-empty list shows the list and the unuse option. A null response, null
                // data or zero entries all fall to the empty view with an empty list, so the
                // adapter count is 0.
                if (dmRfundBenefit != null && dmRfundBenefit.getData() != null && dmRfundBenefit.getData().size() > 0) {
                    changeViewStatus(false);
                    benefits = dmRfundBenefit.getData();
                } else {
                    changeViewStatus(true);
                    benefits = new ArrayList<DMfundBenefit>();
                }
                updataUI();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // Failure shows the empty view but leaves benefits and any earlier adapter
                // untouched; the server message is toasted only when the model, its error and the
                // message are all present.
                changeViewStatus(true);
                if (model != null && model.getError() != null && !TextUtils.isEmpty(model.getError().getMessage())) {
                    toast(model.getError().getMessage());
                }
                return super.onFailure(model);
            }
        }, code);
    }

    private void changeViewStatus(boolean noData) {
        if (noData) {
            unuse_benefit.setVisibility(View.GONE);
            benefit_list.setVisibility(View.GONE);
            none_view.setVisibility(View.VISIBLE);
        } else {
            unuse_benefit.setVisibility(View.VISIBLE);
            benefit_list.setVisibility(View.VISIBLE);
            none_view.setVisibility(View.GONE);
        }
    }

    private void updataUI() {
        // A new adapter is set on each response rather than notifying an existing one.
        benefit_list.setAdapter(new BenefitAdapter());
        benefit_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes benefits directly because this list has no header views; the
                // name is wrapped in a formatted string resource before it is returned.
                String benefit = getString(R.string.fund_select_benefit_resuil, benefits.get(position).getName());
                Intent i = new Intent();
                i.putExtra("benefit_key", benefit);
                i.putExtra("prizeid_key", benefits.get(position).getPrizeId());
                setResult(Activity.RESULT_CANCELED, i);
                finish();
            }
        });
    }

    class BenefitAdapter extends BaseAdapter {
        class ViewHolder {
            TextView title;
            TextView des;
            TextView amount;
            TextView period;
            ImageView blueCheckView;
            View bottom_view;

        }

        @Override
        public int getCount() {
            return benefits.size();
        }

        @Override
        public Object getItem(int position) {
            return benefits.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Holder pattern: a recycled row reuses the views cached in its tag instead of calling
            // findViewById again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_select_benefit_item, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.des = (TextView) convertView.findViewById(R.id.use_des);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.period = (TextView) convertView.findViewById(R.id.period);
                holder.blueCheckView = (ImageView) convertView.findViewById(R.id.blueCheckView);
                holder.bottom_view = (View) convertView.findViewById(R.id.bottom_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DMfundBenefit benefit = benefits.get(position);
            holder.title.setText(benefit.getName());
            // des and amount are written on every bind, and blanked when their source is empty, so
            // a recycled row never shows text from its previous position.
            if (!TextUtils.isEmpty(benefit.getMinInvestAmount())) {
                holder.des.setText(getString(R.string.fund_select_benefit_use_des, benefit.getMinInvestAmount()));
            } else {
                holder.des.setText("");
            }
            if (!TextUtils.isEmpty(benefit.getValue())) {
                holder.amount.setText(getString(R.string.fund_select_benefit_amount, benefit.getValue()));
            } else {
                holder.amount.setText("");
            }
            // Start and end times are wrapped in Date and formatted by Formatter.formatYmdDate
            // into the period string.
            holder.period.setText(getString(R.string.fund_select_benefit_period, Formatter.formatYmdDate(new Date(benefit.getStartTime())), Formatter.formatYmdDate(new Date(benefit.getEndTime()))));
            return convertView;
        }
    }
}

/*
 * Lists the bank cards that belong to a product id taken from the intent, loaded through
 * FundManager.getUnionpayBankCard. initViews reads the extras and configures the pull-to-refresh
 * list with pulling switched off. It then attaches an InsuranceBankCardAdapter over the bankCards
 * list and starts the first load. Each load builds a new PagingHelper2 with load-more disabled;
 * its request callback passes the cards to the adapter, or writes a no-data or error message into
 * the empty view. Tapping the empty view loads again, and the bottom button calls Base's
 * clickedLeft.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.adapter.InsuranceBankCardAdapter;
import com.garvifen.mobile.insurance.datamodel.DMRunionpayBankCard;
import com.garvifen.mobile.insurance.datamodel.DMunionpayBankCard;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_bankcard_list)
public class InsuranceBankCardList extends Base implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Intent extra keys for the card type and for the product id sent with the request.
     */
    public static final String KEY_BANK_CARD_TYPE = "key_bank_card_type";
    public static final String KEY_PRODUCT_ID = "key_product_id";

    /**
     * Wrapper around the ListView; initViews takes listView from it with getRefreshableView.
     */
    @ViewById(R.id.pullToRefreshListView)
    PullToRefreshListView listContainer;
    ListView listView;
    @ViewById(R.id.empty_data_view)
    LinearLayout emptyDataView;
    @ViewById(R.id.empty_data_view_text)
    TextView emptyDataText;
    InsuranceBankCardAdapter adapter;
    @ViewById(R.id.loading)
    GarvifenLoadingView loadingView;

    @ViewById(R.id.btn_bottom)
    Button bottomButton;

    PagingHelper2 pagingHelper;

    /**
     * List given to the adapter at construction. A local variable with the same name in the
     * success handler hides this field there.
     */
    List<DMunionpayBankCard> bankCards = new LinkedList<DMunionpayBankCard>();

    /**
     * Defaults to "insurance"; only a non-blank extra replaces it, and that extra is stored
     * untrimmed, so " debit " stays " debit ".
     */
    private String bankCardType = "insurance";
    /**
     * Sent with every bank-card request; it is null when the extra is absent.
     */
    private String productId;

    /**
     * loadIntentExtras must run before loadBankCards so that productId is set. With Mode.DISABLED
     * the user cannot pull to refresh. The ListView shows emptyDataView whenever the adapter is
     * empty, and that includes the first load.
     */
    @AfterViews
    void initViews() {
        resetActionbar(R.string.insurance_bankcard_list);
        initLeftViewForSwipingFinish();
        setEnableDetectRightGesture(true);
        loadIntentExtras();

        listContainer.setOnRefreshListener(this);
        listContainer.setOnLastItemVisibleListener(this);
        listContainer.setMode(PullToRefreshBase.Mode.DISABLED);
        listContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView = listContainer.getRefreshableView();
        emptyDataView.setOnClickListener(this);
        listView.setEmptyView(emptyDataView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new InsuranceBankCardAdapter(this, bankCards);
        listView.setAdapter(adapter);

        bottomButton.setOnClickListener(this);

        loadBankCards(true);
    }

    /**
     * Assumes getIntent is non-null. A type of "  " is blank after trimming, so the default is
     * kept.
     */
    private String loadIntentExtras() {
        Intent it = getIntent();
        String type = it.getStringExtra(KEY_BANK_CARD_TYPE);

        productId = it.getStringExtra(KEY_PRODUCT_ID);
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(type.trim())) {
            bankCardType = type;
        }

        return bankCardType;
    }

    /**
     * Each call discards the previous PagingHelper2 and binds a new one to the same list and
     * adapter. Load-more is off, so every call issues a single request.
     */
    private void loadBankCards(boolean showLoading) {
        showLoading(showLoading);
        pagingHelper = PagingHelper2.newInstance();
        pagingHelper.setLoadMoreEnabled(false);
        pagingHelper.bind(listView, adapter, null, null);

        pagingHelper.start(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                FundManager.getInstance().getUnionpayBankCard(new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel successModel, boolean errorDetected) {
                        // Hands the response on to the typed handler below.
                        handleCards((DMRunionpayBankCard) successModel, errorDetected);
                    }

                    // The loading view and the refresh state are cleared before the data is
                    // checked. cardInfo is dereferenced without a null check. When getData returns
                    // null, nothing is added and the adapter is not notified.
                    public void handleCards(DMRunionpayBankCard cardInfo, boolean errorDetected) {
                        super.onSuccess(cardInfo, errorDetected);
                        showLoading(false);
                        listContainer.onRefreshComplete();
                        List<DMunionpayBankCard> bankCards = null;
                        if (cardInfo.getData() != null) {
                            bankCards = cardInfo.getData();
                            if (bankCards == null || bankCards.isEmpty()) {
                                emptyDataText.setText(R.string.insurance_no_data);
                            } else {
                                // The cards go through addMoreData, so the adapter's existing
                                // contents are not cleared here.
                                adapter.addMoreData(bankCards);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Performs the same cleanup as success, then writes the error text into the
                    // empty view; a tap on that view (see onClick) retries the load.
                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel failureModel) {
                        showLoading(false);
                        listContainer.onRefreshComplete();
                        emptyDataText.setText(R.string.insurance_data_load_error);
                        adapter.notifyDataSetChanged();
                        return super.onFailure(failureModel);
                    }
                }, productId);
            }

        }, true);
    }

    private void showLoading(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads without the loading view, since the pull indicator already shows progress.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBankCards(false);
    }

    /**
     * Load-more is disabled in loadBankCards, so pulling up does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * The empty view retries with the loading view shown; the bottom button delegates to
     * clickedLeft from Base.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.empty_data_view:
                loadBankCards(true);
                break;
            case R.id.btn_bottom:
                clickedLeft();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLastItemVisible() {
    }
}

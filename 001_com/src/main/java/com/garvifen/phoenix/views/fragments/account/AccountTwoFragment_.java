/*
 * Turns the annotations on AccountTwoFragment into plain lifecycle code. It inflates the step-two
 * layout, finds each annotated view by id, hooks the next button and the work-type row to their
 * click handlers, and finally calls onViewBound. Binding is driven by a per-fragment
 * OnViewChangedNotifier: onCreate registers the fragment on it, and onViewCreated fires it, which
 * calls onViewChanged. onDestroyView drops all view references, and the nested builder creates
 * instances carrying arguments.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountTwoModule.class)
public final class AccountTwoFragment_
        extends AccountTwoFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Holds the view returned by onCreateView; findViewById searches only inside it.
     */
    private View rootView;

    /**
     * Private to this fragment, so firing it binds only this fragment's fields.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during creation go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registering before super.onCreate, while viewNotifier is current, is what places this
        // fragment's listener on its own notifier.
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other components off
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so binding at those times
        // would leave the fields null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent is kept; otherwise the step-two layout is inflated without
        // attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_two, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing every field after super keeps a retained fragment instance from holding views
        // that are gone. The next onViewChanged assigns them again.
        super.onDestroyView();
        rootView = null;
        this.marriageGroup = null;
        this.workGroup = null;
        this.genderGroup = null;
        this.incomeGroup = null;
        this.nameView = null;
        this.pinyinSurnameView = null;
        this.pinyinNameView = null;
        this.identityNoView = null;
        this.addressView = null;
        this.emailView = null;
        this.companyNameView = null;
        this.workTypeView = null;
        this.positionView = null;
        this.otherDetailView = null;
        this.moneyGroup = null;
        this.companyGroup = null;
        this.headerGroup = null;
        this.reasonsGroup = null;
        this.moneyGroupOther = null;
        this.nextButton = null;
        this.headerText = null;
        this.scrollLayout = null;
    }

    private void registerCallbacks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated so that the full layout exists when fields are looked
        // up.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static AccountTwoFragmentBuilder builder() {
        return new AccountTwoFragmentBuilder();
    }

    /**
     * Some field names differ from their ids: workTypeView is R.id.work_type_name, positionView is
     * R.id.position_type_name and headerText is R.id.header. Only the next button and the
     * work-type row get click listeners here, each only if found. onViewBound runs last, with
     * every field already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        marriageGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_marriage_group);
        workGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_work_group);
        genderGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_gender_group);
        incomeGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_income_group);
        nameView = (AccountInfoItemView) hasViews.findViewById(R.id.name);
        pinyinSurnameView = (AccountInfoItemView) hasViews.findViewById(R.id.pinyin_surname);
        pinyinNameView = (AccountInfoItemView) hasViews.findViewById(R.id.pinyin_name);
        identityNoView = (AccountInfoItemView) hasViews.findViewById(R.id.identity_no);
        addressView = (AccountInfoItemView) hasViews.findViewById(R.id.address);
        emailView = (AccountInfoItemView) hasViews.findViewById(R.id.email);
        companyNameView = (AccountInfoItemView) hasViews.findViewById(R.id.company_name);
        workTypeView = (AccountInfoItemView) hasViews.findViewById(R.id.work_type_name);
        positionView = (AccountInfoItemView) hasViews.findViewById(R.id.position_type_name);
        otherDetailView = (AccountInfoItemView) hasViews.findViewById(R.id.other_detail);
        moneyGroup = (LinearLayout) hasViews.findViewById(R.id.money_group);
        companyGroup = (LinearLayout) hasViews.findViewById(R.id.company_group);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        moneyGroupOther = (LinearLayout) hasViews.findViewById(R.id.money_group_other);
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        scrollLayout = (ScrollView) hasViews.findViewById(R.id.scroll_layout);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountTwoFragment_.this.onNextClick();
                }
            });
        }
        if (workTypeView != null) {
            workTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountTwoFragment_.this.onWorkTypeClick();
                }
            });
        }
        onViewBound();
    }

    /**
     * build returns the concrete subclass with the collected arguments, so each instance it
     * creates includes the view binding above.
     */
    public static class AccountTwoFragmentBuilder extends FragmentBuilder {


        @Override
        public AccountTwoFragment build() {
            AccountTwoFragment_ fragment_ = new AccountTwoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}

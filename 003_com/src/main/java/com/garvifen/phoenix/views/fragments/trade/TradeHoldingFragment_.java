/*
 * Concrete TradeHoldingFragment that supplies the layout and binds the recycler view through the
 * AndroidAnnotations view-change notifier. onCreate makes its own notifier current while the
 * parent's onCreate runs and registers this fragment with it; onCreateView inflates
 * stock_activity_trade_holding unless the parent already returned a view; onViewCreated then fires
 * the notifier, which looks up R.id.recycler and calls initViews. The nested builder creates
 * instances with their arguments already set.
 */
package com.garvifen.phoenix.views.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(TradeHoldingModule.class)
public final class TradeHoldingFragment_ extends TradeHoldingFragment
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;

	/**
	 * Registers with whichever notifier is current, so it reaches onViewChangedNotifier_ only
	 * because onCreate calls it while that notifier is swapped in.
	 */
	private void startPresenter(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public static TradeHoldingFragmentBuilder builder() {
		return new TradeHoldingFragmentBuilder();
	}

	@Override
	public View findViewById(int id) {
		// contentView_ is null before onCreateView and after onDestroyView, so lookups at those
		// times yield null.
		if (contentView_ == null)
			return null;
		return contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		startPresenter(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier keeps registrations made elsewhere out of this
		// fragment's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container,
				savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.stock_activity_trade_holding, container,
					false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// Clearing the view references drops the destroyed views; onViewChanged binds recyclerView
		// again when a new view is created.
		recyclerView = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		recyclerView = (PtrRecyclerView) hasViews
				.findViewById(R.id.recycler);
		initViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static class TradeHoldingFragmentBuilder
			extends
			FragmentBuilder<TradeHoldingFragmentBuilder, TradeHoldingFragment> {

		@Override
		public TradeHoldingFragment build() {
			TradeHoldingFragment_ fragment_ = new TradeHoldingFragment_();
			// Arguments are set before the fragment is returned, so setArguments runs before
			// onCreate.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}

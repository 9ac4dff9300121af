/*
 * Shows one ranking page in a WebView, picking its URL from the "rankDes" argument. onCreate
 * resolves the URL before onCreateView builds the WebView and loads it.
 */
package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.GarvifenWebViewClient;

public class RankFrag extends BaseFrag {

    View root;
    String url;
    String rankDes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    /**
     * Needs an arguments bundle. A missing "rankDes" falls back to the rank_super label, which
     * selects the super-rank URL. A label matching none of the four resources keeps the first
     * value, which is the rank_super label text itself rather than an H5Urls address.
     */
    private void initParam() {
        url= getString(R.string.rank_super);
        // 初始化参数
        rankDes = getArguments().getString("rankDes",getString(R.string.rank_super));
        if(rankDes != null){
            if(rankDes.equals(getString(R.string.rank_super))){
                url = H5Urls.getInstance().getSuperRankUrl();
            }else if(rankDes.equals(getString(R.string.rank_month))){
                url = H5Urls.getInstance().getMonthRankUrl();
            }else if(rankDes.equals(getString(R.string.rank_register))){
                url = H5Urls.getInstance().getRegisterRankUrl();
            }else if(rankDes.equals(getString(R.string.rank_tuhao))){
                url = H5Urls.getInstance().getTuhaoRankUrl();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_rank, container, false);
        WebView webView = (WebView) root.findViewById(R.id.webView);
        // JavaScript is enabled and page handling goes through GarvifenWebViewClient; the page is
        // loaded again each time the view is recreated.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GarvifenWebViewClient(getActivity()));
        webView.loadUrl(url);
        return root;
    }
}

/*
 * Fragment that shows a marketing image supplied at run time: onCreateView inflates the layout and
 * finds the image view, and callers later push a decoded bitmap into it.
 */
package com.garvifen.mobile.frag.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;

public class BrandMarketingFrag extends BaseFrag {


    private View root;

    private ImageView marketingImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_brand_marketing, container, false);
        marketingImage = (ImageView) root.findViewById(R.id.dynamic_marketing_image);
        return root;
    }

    /**
     * Does nothing if the view has not been created yet or the bitmap is null, so it can be called
     * before onCreateView. In either case the image already shown stays.
     */
    public void displayMarketingImage(Bitmap decodedImage){
        if (marketingImage != null && decodedImage != null){
            marketingImage.setImageBitmap(decodedImage);
        }
    }

}

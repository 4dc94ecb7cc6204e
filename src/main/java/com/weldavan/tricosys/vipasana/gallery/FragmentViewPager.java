/*
 * Displays one gallery image with a caption, under a toolbar subtitled with the photo gallery
 * title. newInstance packs the caption and a drawable id into the argument bundle, and
 * onCreateView reads them back under the keys "text" and "img".
 */
package com.weldavan.tricosys.vipasana.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavan.tricosys.vipasana.R;

public class FragmentViewPager extends Fragment {

    /**
     * Expects the fragment to be built through newInstance, because getArguments is null
     * otherwise.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_full_image_view, container, false);
        Toolbar toolbar=(Toolbar)rootView.findViewById(R.id.product_details_toolbar);
        toolbar.setSubtitle(getResources().getString(R.string.titlePhotoGallery));
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(getArguments().getString("text"));
        ImageView image = (ImageView) rootView.findViewById(R.id.image);
        image.setBackgroundResource(getArguments().getInt("img"));
        return rootView;
    }

    /**
     * The values are stored as arguments rather than fields, so the system can recreate the
     * fragment with the same caption and image.
     */
    public static FragmentViewPager newInstance(String text, int img) {

        FragmentViewPager f = new FragmentViewPager();
        Bundle b = new Bundle();
        b.putString("text", text);
        b.putInt("img", img);

        f.setArguments(b);

        return f;
    }
}

/*
 * Renders one page of the guide: a background image and a foreground image chosen by the page
 * number given at creation. The number is stored in the argument bundle, read back in onCreate,
 * and used in onViewCreated to pick the matching pair of mipmaps. The foreground view is the one
 * ParallaxTransForm shifts during swipes. The lifecycle overrides forward hidden, pause, resume
 * and visibility changes to the analytics agent.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;

import me.jessyan.autosize.internal.CancelAdapt;

/***
 * 每个分页要用到的fragment.
 */
@Instrumented
public class ParallaxSplashFragment extends Fragment implements CancelAdapt {

    /**
     * Argument key that getInstance writes and onCreate reads.
     */
    private static final String EXTRA_POSITION = "extra_position";

    private ImageView parallax_bg_img;
    private ImageView parallax_img;
    private int position;

    /**
     * The page number goes through the arguments bundle rather than a field, because the system
     * restores arguments when it recreates the fragment.
     */
    public static ParallaxSplashFragment getInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, pos);
        ParallaxSplashFragment fragment = new ParallaxSplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so onViewCreated already knows which images to set.
        position = getArguments().getInt(EXTRA_POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the ViewPager adds the returned view to its hierarchy
        // itself.
        return inflater.inflate(R.layout.fragment_parallax_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parallax_bg_img = (ImageView) view.findViewById(R.id.parallax_bg_img);
        parallax_img = (ImageView) view.findViewById(R.id.parallax_img);

        // A position outside 1 to 4 matches no case and leaves both images as the layout defines
        // them.
        switch (position) {
            case 1:
                parallax_bg_img.setImageResource(R.mipmap.splash_parallax_bg_1);
                parallax_img.setImageResource(R.mipmap.splash_parallax_img_1);
                break;
            case 2:
                parallax_bg_img.setImageResource(R.mipmap.splash_parallax_bg_2);
                parallax_img.setImageResource(R.mipmap.splash_parallax_img_2);
                break;
            case 3:
                parallax_bg_img.setImageResource(R.mipmap.splash_parallax_bg_3);
                parallax_img.setImageResource(R.mipmap.splash_parallax_img_3);
                break;
            case 4:
                parallax_bg_img.setImageResource(R.mipmap.splash_parallax_bg_4);
                parallax_img.setImageResource(R.mipmap.splash_parallax_img_4);
                break;
        }

    }

    /**
     * Each lifecycle hook calls super first and then reports the same event to the analytics
     * agent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Static page of the tour. newInstance returns a new fragment, and onCreateView only inflates
 * fragment_intro_three.
 */
package com.cysara.kenya.farmers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the ApplicationUse tour.
 */
public class IntroThreeFragment extends Fragment {

    static IntroThreeFragment newInstance(Context context) {
        return new IntroThreeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container, which adds it itself.
        return inflater.inflate(R.layout.fragment_intro_three, container, false);
    }
}

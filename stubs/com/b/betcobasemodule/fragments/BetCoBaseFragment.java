package com.b.betcobasemodule.fragments;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the base fragment of the app's base module, which is not part of this project: a
 * plain Fragment.
 */
public class BetCoBaseFragment extends Fragment {
}

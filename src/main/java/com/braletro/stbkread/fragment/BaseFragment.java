/*
 * Base fragment whose onDisplay and onHide hooks do nothing unless a subclass overrides them.
 */
package com.braletro.stbkread.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * 显示
     */
    public void onDisplay() {

    }

    /**
     * 隐藏
     */
    public void onHide() {

    }
}

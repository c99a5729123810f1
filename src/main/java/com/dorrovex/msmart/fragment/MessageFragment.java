/*
 * Tab page with no behaviour of its own: it only supplies fragment_message as its layout and
 * leaves every setup hook that BaseFragment calls empty.
 */
package com.dorrovex.msmart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrovex.msmart.R;
import com.dorrovex.msmart.base.BaseFragment;

public class MessageFragment extends BaseFragment {
    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}

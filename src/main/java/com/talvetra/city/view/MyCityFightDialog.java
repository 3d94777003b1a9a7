/*
 * Shows a CityFightFragment inside a container view instead of a real dialog. The fragment is
 * built once in the constructor; addFragment adds it with a back-stack entry, and removeFragment
 * pops the top entry.
 */
package com.talvetra.city.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetra.city.main.fragment.CityFightFragment;

/**
 * @DESC: 自定义Dialog，以Fragment形式显示城池战斗页
 */
public class MyCityFightDialog {

    private FragmentManager mFragmentManager = null;
    private Fragment cityFightFragment;

    public MyCityFightDialog(FragmentManager fragmentManager, String cityId, boolean isFight, int myHeight, int itHeight, int count) {
        mFragmentManager = fragmentManager;
        cityFightFragment = CityFightFragment.newInstance(cityId, isFight, myHeight, itHeight, count);
    }

    public void addFragment(int viewGroupId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(viewGroupId, cityFightFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void removeFragment() {
        // Pops the top entry, which is this fragment's only if nothing was pushed after it.
        mFragmentManager.popBackStack();
    }
}

/*
 * Shows a CommentFragment in a container view with slide-from-bottom animations; it is added with
 * a back-stack entry and removed by popping the back stack.
 */
package com.talvetra.city.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvetra.city.R;
import com.talvetra.city.main.fragment.CommentFragment;

public class MyCommentDialog {

    private FragmentManager mFragmentManager = null;
    private Fragment commentFragment;

    public MyCommentDialog(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        commentFragment = CommentFragment.getInstance();
    }

    public void addFragment(int viewGroupId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // This is set before add so it applies to the add in this transaction; the two-argument
        // form sets no pop animations.
        transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        transaction.add(viewGroupId, commentFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void removeFragment() {
        mFragmentManager.popBackStack();
    }
}

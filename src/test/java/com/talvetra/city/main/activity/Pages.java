package com.talvetra.city.main.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetra.city.StubServer;

import org.robolectric.util.ReflectionHelpers;

/** Test support: screens whose ViewPager pages are list fragments. */
final class Pages {
    /** The view of the pager's page at position. */
    static View page(FragmentActivity a, int pagerId, int position) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    /** The page's list, laid out 480 x 800 px. */
    static RecyclerView list(View page, int listId) {
        RecyclerView list = (RecyclerView) page.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static boolean loaded(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** The text a row of the list shows at position in its view textId. */
    @SuppressWarnings("unchecked")
    static String text(RecyclerView list, int position, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(textId)).getText().toString();
    }

    /**
     * Scrolls the page's list, which holds every page the server has, to its end and back to the
     * top: the server's answer to that is an empty page, which stops the paging.
     */
    static void scrollPastTheLastPage(FragmentActivity a, int pagerId, int position, RecyclerView list) {
        Object tab = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        list.scrollBy(0, 10000);
        StubServer.waitFor(() -> !ReflectionHelpers.<Boolean>getField(tab, "loadable"));
        list.scrollBy(0, -10000);
    }

    /** What the pull gesture does: shows the spinner, then tells the listener. */
    static void pull(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    private Pages() {
    }
}

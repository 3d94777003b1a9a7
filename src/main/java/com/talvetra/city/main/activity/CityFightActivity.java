package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.adapter.ViewPagerAdapter;
import com.talvetra.city.base.event.CityFightUIType;
import com.talvetra.city.main.activity.adapter.CityFightListAdapter;
import com.talvetra.city.main.activity.entity.CityAttr;
import com.talvetra.city.main.activity.entity.CityFight;
import com.talvetra.city.main.activity.entity.CityFightTag;
import com.talvetra.city.main.activity.presenter.CityFightAttrPresenter;
import com.talvetra.city.main.activity.presenter.CityFightPresenter;
import com.talvetra.city.main.activity.view.ICityAttrView;
import com.talvetra.city.main.activity.view.ICityFightView;
import com.talvetra.city.main.fragment.CityFightChatFragment;
import com.talvetra.city.main.fragment.CityFightFragment;
import com.talvetra.city.main.fragment.CityFightOnlineFragment;
import com.talvetra.city.main.fragment.CityFightSortFragment;
import com.talvetra.city.main.fragment.CityFightStateFragment;
import com.talvetra.city.main.fragment.CommentFragment;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.view.CityExtendAttributeView;
import com.talvetra.city.view.MyCityFightDialog;
import com.talvetra.city.view.MyCommentDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 城战页：一个城市的会战数据（属性、战力条、攻守城市）与聊天/战况/排名/在线四个页签。
 * Started with the city id as a String extra under BaseActivity's key (read by getBundleStringValue).
 */
public class CityFightActivity extends BaseBackActivity implements ICityFightView, ICityAttrView,
                CityFightFragment.OnCityFightFragmentResultListener,
                CommentFragment.OnCommentFragmentResultListener,
                CityFightChatFragment.OnCityFightChatFragmentListener {

        /**
         * Energies handed to the fight dialog. No model supplies them, so they are sample values like
         * the models' data (bar height is energy / 500 dp).
         */
        private static final int MY_HEIGHT = 25000;
        private static final int IT_HEIGHT = 20000;
        private static final int COUNT = 1000;

        private CityExtendAttributeView attrView;
        private ListView listView;
        private LinearLayout attackTags;
        private LinearLayout defendTags;
        private TabLayout tab;
        private ViewPager pager;

        private String cityId;
        private String[] titles;
        private List<Fragment> fragments;

        private MyCityFightDialog cityFightDialog;
        private MyCommentDialog commentDialog;

        @Override
        protected void initView() {
                toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
                attrView = (CityExtendAttributeView) findViewById(R.id.activity_city_fight_attr);
                listView = (ListView) findViewById(R.id.activity_city_fight_list);
                attackTags = (LinearLayout) findViewById(R.id.activity_city_fight_attack_tags);
                defendTags = (LinearLayout) findViewById(R.id.activity_city_fight_defend_tags);
                tab = (TabLayout) findViewById(R.id.activity_city_fight_tabs);
                pager = (ViewPager) findViewById(R.id.activity_city_fight_pager);
        }

        @Override
        protected void initData() {
                cityId = getBundleStringValue();

                titles = getResources().getStringArray(R.array.city_fight_tabs);

                // Page order follows CityFightUIType: CHAT 0, STATE 1, SORT 2, ONLINE 3.
                fragments = new ArrayList<>();
                fragments.add(CityFightChatFragment.newInstance(cityId));
                fragments.add(CityFightStateFragment.newInstance(cityId));
                fragments.add(CityFightSortFragment.newInstance(cityId));
                fragments.add(CityFightOnlineFragment.newInstance(cityId));

                commentDialog = new MyCommentDialog(getSupportFragmentManager());
        }

        @Override
        protected void initSet() {
                toolbar.setTitle(R.string.city_fight_title);

                pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
                // All four pages stay alive, so the chat page is registered for CityFightUIType on any tab.
                pager.setOffscreenPageLimit(3);
                tab.setupWithViewPager(pager);

                new CityFightAttrPresenter(this).showCityAttr();
                new CityFightPresenter(this).showCityFight(this, cityId);
        }

        @Override
        protected void initListener() {
                findViewById(R.id.activity_city_fight_comment).setOnClickListener(v -> {
                        // CommentFragment is one shared instance, so it is added only while it is not shown.
                        if (!CommentFragment.getInstance().isAdded()) {
                                commentDialog.addFragment(R.id.activity_city_fight_comment_dialog);
                        }
                });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_city_fight);
        }

        @Override
        public void setCityAttr(CityAttr attr) {
                attrView.setAttr(attr.getOccupation(), attr.getGuard(), attr.getCooperate());
        }

        @Override
        public void setCityFight(CityFight cityFight) {
                CityFightListAdapter adapter = new CityFightListAdapter(this, cityFight.getCityFightListItems());
                // The adapter calls its listener on every vote click; no endpoint takes a fight vote.
                adapter.setOnItemClickListener((view, position) -> {
                });
                listView.setAdapter(adapter);

                addTags(attackTags, cityFight.getAttackTags(), true);
                addTags(defendTags, cityFight.getDefendTags(), false);
        }

        /**
         * One text per city; tapping it opens the fight dialog against that city, as attacker for the
         * attack tags and as defender for the defend tags.
         */
        private void addTags(LinearLayout parent, List<CityFightTag> tags, final boolean isFight) {
                parent.removeAllViews();
                int padding = MyMethod.dp2px(this, 8);
                for (final CityFightTag tag : tags) {
                        AppCompatTextView text = new AppCompatTextView(this);
                        text.setText(tag.getCityName());
                        text.setPadding(padding, padding, padding, padding);
                        text.setOnClickListener(v -> {
                                // A new dialog each time: each one adds its own CityFightFragment.
                                cityFightDialog = new MyCityFightDialog(getSupportFragmentManager(),
                                                tag.getCityId(), isFight, MY_HEIGHT, IT_HEIGHT, COUNT);
                                cityFightDialog.addFragment(R.id.activity_city_fight_dialog);
                        });
                        parent.addView(text);
                }
        }

        /**
         * The fight fragment reports only its close icon (intent null): close the dialog.
         */
        @Override
        public void cityFightFragmentResultListener(View view, String intent) {
                cityFightDialog.removeFragment();
        }

        /**
         * content is null on cancel; on publish it is the typed text, which becomes a chat line.
         */
        @Override
        public void commentFragmentResultListener(View view, String content) {
                commentDialog.removeFragment();
                if (content != null) {
                        EventBus.getDefault().post(new CityFightUIType(CityFightUIType.POSITION_CHAT, content));
                }
        }

        /**
         * A chat line was added: show the chat page.
         */
        @Override
        public void cityFightChatFragmentListener() {
                pager.setCurrentItem(CityFightUIType.POSITION_CHAT);
        }
}

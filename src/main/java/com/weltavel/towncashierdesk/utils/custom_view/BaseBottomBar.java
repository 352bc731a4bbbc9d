/*
 * A four-tab bottom bar inflated from a layout, with two unread-count badges. initViews fills
 * every view field and is run only by the two-argument constructor. One click listener serves all
 * four tab containers. The select methods and the older changeColorBtn names restyle the tabs, and
 * the two count setters show or hide the badges.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;

/**
 * A four-tab bottom bar. Each select method sets all four tabs, giving the chosen tab color
 * R.color.main_color and its own icon, and the rest color R.color.app_text_normal.
 */
public class BaseBottomBar extends LinearLayout {

    public ConstraintLayout tab1Container;
    public ImageView tab1Icon;
    public TextView tab1Label;
    public ConstraintLayout tab2Container;
    public ImageView tab2Icon;
    public TextView tab2Label;
    public ConstraintLayout tab3Container;
    public ImageView tab3Icon;
    public TextView tab3Label;
    public ConstraintLayout tab4Container;
    public ImageView tab4Icon;
    public TextView tab4Label;

    public TextView unreadMessageCount;
    public TextView unreadSelfMessageCount;

    /**
     * Does not inflate the layout, so every view field stays null and any other method here would
     * fail on them.
     */
    public BaseBottomBar(Context context) {
        super(context);
    }

    public BaseBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Every select method writes all four tabs, so the result does not depend on which tab was
     * selected before, and the order of the writes inside does not matter.
     */
    public void selectThirdTab() {
        tab3Label.setTextColor(getResources().getColor(R.color.main_color));
        tab3Icon.setImageResource(R.mipmap.ic_tab3_selected);

        tab2Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab2Icon.setImageResource(R.mipmap.ic_tab2_normal);

        tab1Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab1Icon.setImageResource(R.mipmap.ic_tab1_normal);

        tab4Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab4Icon.setImageResource(R.mipmap.ic_tab4_normal);
    }

    public void selectFirstTab() {
        tab2Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab2Icon.setImageResource(R.mipmap.ic_tab2_normal);

        tab1Label.setTextColor(getResources().getColor(R.color.main_color));
        tab1Icon.setImageResource(R.mipmap.ic_tab1_selected);

        tab4Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab4Icon.setImageResource(R.mipmap.ic_tab4_normal);

        tab3Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab3Icon.setImageResource(R.mipmap.ic_tab3_normal);
    }

    public void selectFourthTab() {
        tab2Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab2Icon.setImageResource(R.mipmap.ic_tab2_normal);

        tab1Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab1Icon.setImageResource(R.mipmap.ic_tab1_normal);

        tab4Label.setTextColor(getResources().getColor(R.color.main_color));
        tab4Icon.setImageResource(R.mipmap.ic_tab4_selected);

        tab3Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab3Icon.setImageResource(R.mipmap.ic_tab3_normal);
    }

    public void selectSecondTab() {
        tab2Label.setTextColor(getResources().getColor(R.color.main_color));
        tab2Icon.setImageResource(R.mipmap.ic_tab2_selected);

        tab1Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab1Icon.setImageResource(R.mipmap.ic_tab1_normal);

        tab4Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab4Icon.setImageResource(R.mipmap.ic_tab4_normal);

        tab3Label.setTextColor(getResources().getColor(R.color.app_text_normal));
        tab3Icon.setImageResource(R.mipmap.ic_tab3_normal);
    }

    public final void initViews() {
        // With a root and attachToRoot set to true, inflate attaches the layout to this bar and
        // returns the bar itself, so the lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_bottom_bar, this, true);
        LinearLayout bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
        // Each container is the clickable area for one tab; setBtn1Listener sets its listener on
        // these containers, not on the icons or labels.
        tab1Container = view.findViewById(R.id.nav_order_tab);
        tab1Icon = view.findViewById(R.id.tab1Icon);
        tab1Label = view.findViewById(R.id.tab1Label);
        tab2Container = view.findViewById(R.id.nav_store_tab);
        tab2Icon = view.findViewById(R.id.tab2Icon);
        tab2Label = view.findViewById(R.id.tab2Label);
        tab3Container = view.findViewById(R.id.nav_message_tab);
        tab3Icon = view.findViewById(R.id.tab3Icon);
        tab3Label = view.findViewById(R.id.tab3Label);
        unreadMessageCount = view.findViewById(R.id.unreadMessageCount);
        tab4Container = view.findViewById(R.id.nav_self_tab);
        tab4Icon = view.findViewById(R.id.tab4Icon);
        tab4Label = view.findViewById(R.id.tab4Label);
        unreadSelfMessageCount = view.findViewById(R.id.unreadSelfMessageCount);
    }

    /**
     * One listener receives clicks from all four containers, so it has to tell them apart by the
     * clicked view, for example by its id.
     */
    public void setBtn1Listener(OnClickListener listener) {
        tab1Container.setOnClickListener(listener);
        tab2Container.setOnClickListener(listener);
        tab3Container.setOnClickListener(listener);
        tab4Container.setOnClickListener(listener);
    }

    /**
     * A count of 0 hides the badge; any other value, negative included, shows it as written. The
     * background switches at 10, when the number needs two digits: 9 gets
     * shape_oval_0_solid_red_3c and 12 gets shape_rectangle_50_solid_red_3c.
     */
    public void setUnReadMessageCount(int count) {
        unreadMessageCount.setText(String.valueOf(count));
        if (count == 0) {
            unreadMessageCount.setVisibility(View.GONE);
        } else {
            unreadMessageCount.setVisibility(View.VISIBLE);
        }
        if (count >= 10) {
            unreadMessageCount.setBackgroundResource(R.drawable.shape_rectangle_50_solid_red_3c);
        } else {
            unreadMessageCount.setBackgroundResource(R.drawable.shape_oval_0_solid_red_3c);
        }
    }

    /**
     * Follows the same rules as setUnReadMessageCount, applied to the other badge.
     */
    public void setUnReadSelfMessageCount(int count) {
        unreadSelfMessageCount.setText(String.valueOf(count));
        if (count == 0) {
            unreadSelfMessageCount.setVisibility(View.GONE);
        } else {
            unreadSelfMessageCount.setVisibility(View.VISIBLE);
        }
        if (count >= 10) {
            unreadSelfMessageCount.setBackgroundResource(R.drawable.shape_rectangle_50_solid_red_3c);
        } else {
            unreadSelfMessageCount.setBackgroundResource(R.drawable.shape_oval_0_solid_red_3c);
        }
    }

    /** The older main screen's three buttons (store, orders, self) under the names it calls. */
    public void changeColorBtn1() {
        // Button 1 maps to the second tab, button 2 to the first and button 3 to the fourth; none
        // of these names selects the third tab.
        selectSecondTab();
    }

    public void changeColorBtn2() {
        selectFirstTab();
    }

    public void changeColorBtn3() {
        selectFourthTab();
    }
}

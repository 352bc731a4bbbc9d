/*
 * A four-tab bar whose icons and labels switch between four fixed menus. The two-argument
 * constructor inflates the layout, finds the twelve tab views and builds the menus. showMenu then
 * copies one menu's four entries into the tabs and records which menu is showing. One click
 * listener serves all four tab containers, and getCurrentPosition lets it tell which menu the
 * tapped tab belonged to.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BottomBarModel;

import java.util.ArrayList;
import java.util.List;

public class BottomBarViewLayout extends LinearLayout {

    /**
     * The outer index is the menu number 0–3. Each inner list holds exactly four entries, one per
     * tab, which showMenu reads by position 0–3.
     */
    public List<List<BottomBarModel>> menus;
    /**
     * Starts at 0 even though nothing is shown until showMenu runs.
     */
    public int currentPosition;

    public ConstraintLayout tabContainer1;
    public ConstraintLayout tabContainer2;
    public ConstraintLayout tabContainer3;
    public ConstraintLayout tabContainer4;
    public ImageView tabIcon1;
    public ImageView tabIcon2;
    public ImageView tabIcon3;
    public ImageView tabIcon4;
    public TextView tabLabel1;
    public TextView tabLabel2;
    public TextView tabLabel3;
    public TextView tabLabel4;


    /**
     * Does not call initViews, so the view fields and menus stay null after this constructor.
     */
    public BottomBarViewLayout(Context context) {
        super(context);
    }

    public BottomBarViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Every menu begins with the back icon. The entries are fixed here, so changing a menu means
     * editing this list while keeping four entries in each.
     */
    public final void initMenus() {
        menus = new ArrayList<>();
        List<BottomBarModel> first = new ArrayList<>();
        first.add(new BottomBarModel("返回上级", R.mipmap.ic_bar_back));
        first.add(new BottomBarModel("属性管理", R.mipmap.ic_bar_attr));
        first.add(new BottomBarModel("分类管理", R.mipmap.ic_bar_category));
        first.add(new BottomBarModel("添加商品", R.mipmap.ic_bar_add));
        menus.add(first);

        List<BottomBarModel> second = new ArrayList<>();
        second.add(new BottomBarModel("返回", R.mipmap.ic_bar_back));
        second.add(new BottomBarModel("上架", R.mipmap.ic_bar_on_shelf));
        second.add(new BottomBarModel("下架", R.mipmap.ic_bar_off_shelf));
        second.add(new BottomBarModel("删除", R.mipmap.ic_bar_delete));
        menus.add(second);

        List<BottomBarModel> third = new ArrayList<>();
        third.add(new BottomBarModel("返回上级", R.mipmap.ic_bar_back));
        third.add(new BottomBarModel("商品管理", R.mipmap.ic_bar_goods));
        third.add(new BottomBarModel("属性管理", R.mipmap.ic_bar_attr));
        third.add(new BottomBarModel("添加分类", R.mipmap.ic_bar_add));
        menus.add(third);

        List<BottomBarModel> fourth = new ArrayList<>();
        fourth.add(new BottomBarModel("返回上级", R.mipmap.ic_bar_back));
        fourth.add(new BottomBarModel("商品管理", R.mipmap.ic_bar_goods));
        fourth.add(new BottomBarModel("分类管理", R.mipmap.ic_bar_category));
        fourth.add(new BottomBarModel("添加属性", R.mipmap.ic_bar_add));
        menus.add(fourth);
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated views to this bar, so findViewById on
        // this finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar_view, this);
        tabIcon1 = findViewById(R.id.tabIcon1);
        tabIcon2 = findViewById(R.id.tabIcon2);
        tabIcon3 = findViewById(R.id.tabIcon3);
        tabIcon4 = findViewById(R.id.tabIcon4);

        tabContainer1 = findViewById(R.id.tabContainer1);
        tabContainer2 = findViewById(R.id.tabContainer2);
        tabContainer3 = findViewById(R.id.tabContainer3);
        tabContainer4 = findViewById(R.id.tabContainer4);

        tabLabel1 = findViewById(R.id.tabLabel1);
        tabLabel2 = findViewById(R.id.tabLabel2);
        tabLabel3 = findViewById(R.id.tabLabel3);
        tabLabel4 = findViewById(R.id.tabLabel4);

        // The tabs keep the layout's own icons and labels until a caller runs showMenu.
        initMenus();
    }

    public void showMenu(int index) {
        // currentPosition is stored before the lookup. An index outside 0–3 is therefore kept, and
        // then menus.get throws IndexOutOfBoundsException with the tabs unchanged.
        this.currentPosition = index;
        List<BottomBarModel> menu = menus.get(index);
        // For example, showMenu(1) puts ic_bar_back, ic_bar_on_shelf, ic_bar_off_shelf and
        // ic_bar_delete into tabs 1 to 4.
        tabIcon1.setImageResource(menu.get(0).getBottomImage());
        tabIcon2.setImageResource(menu.get(1).getBottomImage());
        tabIcon3.setImageResource(menu.get(2).getBottomImage());
        tabIcon4.setImageResource(menu.get(3).getBottomImage());

        tabLabel1.setText(menu.get(0).getBottomText());
        tabLabel2.setText(menu.get(1).getBottomText());
        tabLabel3.setText(menu.get(2).getBottomText());
        tabLabel4.setText(menu.get(3).getBottomText());
    }

    /** showMenu under the name the goods screens call. */
    public void selectPosition(int index) {
        showMenu(index);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    /**
     * All four containers share the listener; together with getCurrentPosition it identifies both
     * the menu and the tab.
     */
    public void setListener(OnClickListener listener) {
        tabContainer1.setOnClickListener(listener);
        tabContainer2.setOnClickListener(listener);
        tabContainer3.setOnClickListener(listener);
        tabContainer4.setOnClickListener(listener);
    }
}

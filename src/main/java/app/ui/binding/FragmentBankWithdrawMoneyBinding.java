/*
 * Holds typed references to the views of one screen whose root is a ConstraintLayout, among them a
 * header, a refresh layout with a recycler view, an input field and many text views. bind()
 * searches the root for each required child in a fixed sequence and keeps the results as locals.
 * It then passes all of them to the public constructor, which copies a subset into final fields.
 * Any absent child aborts the whole bind with a NullPointerException naming that ID, so a binding
 * returned by bind() has every field non-null. Callers read the fields directly or take the root
 * through getRoot().
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the refresh list layout. This class has no inflate(), so the layout is
 * inflated elsewhere and handed to bind().
 */
public final class FragmentBankWithdrawMoneyBinding {
    /**
     * The view passed to bind(), cast to ConstraintLayout; getRoot() returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.withdraw_all_button. It is typed as TextView, so any TextView subclass with
     * that ID, such as a Button, satisfies the cast.
     */
    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView addressText;

    /**
     * Found under R.id.bottom_layout_2, an ID that differs from the field name.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout header;

    /**
     * Found under R.id.line and kept as a plain View, so a view of any type with that ID is
     * accepted.
     */
    @NonNull
    public final View line;

    /**
     * Found under R.id.icon_left; img2 below comes from R.id.help_icon.
     */
    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    /**
     * refreshLayout and refreshRecyclerview come from R.id.refresh_layout and R.id.recycler_view.
     * Each is looked up from the root on its own, so nothing checks that the list sits inside the
     * refresh layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView refreshRecyclerview;

    /**
     * Found under R.id.report_input. The field needs an EditText or a subclass of it, so a plain
     * TextView carrying this ID is not enough.
     */
    @NonNull
    public final EditText reportInput;

    @NonNull
    public final TextView reportLocation;

    @NonNull
    public final TextView reportName;

    @NonNull
    public final TextView reportNumber;

    /**
     * Found under R.id.settle_account_label.
     */
    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView reportPrice;

    /**
     * A LinearLayout found under R.id.layout_withdraw_setting.
     */
    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Found under R.id.submit_button.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateTitleText;

    /**
     * Found under R.id.title_text_8.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.fee_tip_view.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView unitText;

    /**
     * Found under R.id.label_text_5.
     */
    @NonNull
    public final TextView labelText;

    /**
     * Twenty-six of the thirty-seven arguments become fields. contentLayout, inNoCard, empty,
     * amountText, emailText, noteText, nameText, totalText, customerTextView, item1 and item2 are
     * not kept. bind() still throws if any of them is absent from the layout.
     */
    public FragmentBankWithdrawMoneyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout header, @NonNull CardView inNoCard,
            @NonNull EditText reportInput, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull LinearLayout empty, @NonNull LinearLayout searchLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView refreshRecyclerview,
            @NonNull TextView actionText, @NonNull TextView addressText,
            @NonNull TextView amountText, @NonNull TextView countText,
            @NonNull TextView emailText, @NonNull TextView footerText,
            @NonNull TextView noteText, @NonNull TextView nameText,
            @NonNull TextView reportLocation, @NonNull TextView reportName,
            @NonNull TextView reportNumber, @NonNull TextView phoneText,
            @NonNull TextView reportPrice, @NonNull TextView statusText,
            @NonNull TextView dateTitleText, @NonNull TextView titleText,
            @NonNull TextView timeText, @NonNull TextView totalText,
            @NonNull TextView customerTextView, @NonNull TextView remarkText,
            @NonNull TextView unitText, @NonNull TextView labelText,
            @NonNull View item1, @NonNull View item2, @NonNull View line) {
        // Each field is final and set only here, so a binding keeps pointing at the views it was
        // built with. Exposing one of the discarded arguments takes both a new field and a
        // matching assignment in this block.
        this.rootView = rootView;
        this.actionText = actionText;
        this.addressText = addressText;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.footerText = footerText;
        this.header = header;
        this.line = line;
        this.img1 = img1;
        this.img2 = img2;
        this.refreshLayout = refreshLayout;
        this.refreshRecyclerview = refreshRecyclerview;
        this.reportInput = reportInput;
        this.reportLocation = reportLocation;
        this.reportName = reportName;
        this.reportNumber = reportNumber;
        this.phoneText = phoneText;
        this.reportPrice = reportPrice;
        this.searchLayout = searchLayout;
        this.statusText = statusText;
        this.dateTitleText = dateTitleText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.remarkText = remarkText;
        this.unitText = unitText;
        this.labelText = labelText;
    }

    /**
     * Returns the same object as the public rootView field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, and it is cast only after all thirty-six lookups
     * succeed. Each looked-up view must match its cast type or a ClassCastException is thrown.
     */
    @NonNull
    public static FragmentBankWithdrawMoneyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by its resource name.
        int id;
        // Every null result jumps to the error path after this block. Reaching the return at its
        // end means all views were found.
        missingId: {
            // Lookup order decides which ID is named when several views are missing: the first
            // absent one in this sequence.
            id = R.id.bottom_layout_2;
            // ViewBindings.findChildViewById searches the root's descendants but not the root
            // itself, and it returns null when no view has the ID. A root that is not a ViewGroup
            // therefore yields null here, and bind fails on this first ID, bottom_layout_2.
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // contentLayout is required here even though the constructor drops it. Removing it
            // from the layout therefore still breaks bind(), and making it optional means changing
            // this lookup and the constructor argument together.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.in_no_card;
            CardView inNoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (inNoCard == null) {
                break missingId;
            }

            id = R.id.report_input;
            EditText reportInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (reportInput == null) {
                break missingId;
            }

            id = R.id.icon_left;
            ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.help_icon;
            ImageView img2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.empty;
            // Worked example: if both empty and refresh_layout are absent, the break happens here
            // with id set to R.id.empty. The refresh_layout lookup never runs, so the message
            // names empty.
            LinearLayout empty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.layout_withdraw_setting;
            LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Found under R.id.recycler_view, searched from the root and not from inside
            // refreshLayout.
            RecyclerView refreshRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (refreshRecyclerview == null) {
                break missingId;
            }

            id = R.id.withdraw_all_button;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.name_text_4;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.report_location;
            TextView reportLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportLocation == null) {
                break missingId;
            }

            id = R.id.report_name;
            TextView reportName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportName == null) {
                break missingId;
            }

            id = R.id.report_number;
            TextView reportNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportNumber == null) {
                break missingId;
            }

            id = R.id.settle_account_label;
            TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.report_price;
            TextView reportPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportPrice == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.date_title_text;
            TextView dateTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTitleText == null) {
                break missingId;
            }

            id = R.id.title_text_8;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fee_tip_view;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.totalText;
            // This ID is written R.id.totalText in camel case while its neighbours use
            // underscores; the lookup needs the exact resource name.
            TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.customer_text_view;
            TextView customerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customerTextView == null) {
                break missingId;
            }

            id = R.id.remark_text;
            TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.label_text_5;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // item1, item2 and line are taken as plain View, so they carry no type requirement
            // beyond being present.
            id = R.id.divider;
            // item1 is found under R.id.divider, and item2 below under R.id.item2; neither is
            // stored.
            View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item2;
            View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Arguments are positional and many are TextView. Two swapped neighbours still compile
            // and silently attach the wrong views to fields, so this list must follow the
            // constructor's parameter order.
            return new FragmentBankWithdrawMoneyBinding((ConstraintLayout) rootView, bottomLayout,
                    contentLayout, header, inNoCard, reportInput, img1, img2, empty,
                    searchLayout, refreshLayout, refreshRecyclerview, actionText, addressText,
                    amountText, countText, emailText, footerText, noteText, nameText,
                    reportLocation, reportName, reportNumber, phoneText, reportPrice,
                    statusText, dateTitleText, titleText, timeText, totalText, customerTextView,
                    remarkText, unitText, labelText, item1, item2, line);
        }
        // getResourceName turns the failing ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, when only the line view is missing, id still holds R.id.line, and the
        // message ends with that view's full resource name, ending in id/line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the order gift screen's views after a single lookup pass. These are the back and switch
 * icons, the start and end date rows, the rule hint, five money and gift EditText pairs, the
 * containers and delete icons of rules two to five, and the add-rule and submit controls. Only
 * inflate creates an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

/**
 * The views of R.layout.activity_order_gift (the order gift form: switch, dates and five price/gift rows).
 */
public final class OrderGiftBinding {
    /**
     * This field is private, unlike the others, so the root is reached only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivSwitch;
    public final LinearLayout llStartTime;
    public final LinearLayout llEndTime;
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    public final TextView tvRuleHint;
    /**
     * Rule one has no container or delete field here. Rules two to five each have both a container
     * and a delete icon.
     */
    public final LinearLayout llRuleTwo;
    public final LinearLayout llRuleThree;
    public final LinearLayout llRuleFour;
    public final LinearLayout llRuleFive;
    public final EditText etMoneyOne;
    public final EditText etMoneyTwo;
    public final EditText etMoneyThree;
    public final EditText etMoneyFour;
    public final EditText etMoneyFive;
    public final EditText etGiftOne;
    public final EditText etGiftTwo;
    public final EditText etGiftThree;
    public final EditText etGiftFour;
    public final EditText etGiftFive;
    public final ImageView ivDeleteTwo;
    public final ImageView ivDeleteThree;
    public final ImageView ivDeleteFour;
    public final ImageView ivDeleteFive;
    public final LinearLayout llAddRule;
    public final TextView tvAddRule;
    public final TextView tvSubmit;

    /**
     * Every lookup happens here, once. An id missing from the layout leaves its field null rather
     * than failing.
     */
    private OrderGiftBinding(LinearLayout root) {
        rootView = root;
        ivBack = root.findViewById(R.id.add);
        ivSwitch = root.findViewById(R.id.iv_switch);
        llStartTime = root.findViewById(R.id.startDateLayout);
        llEndTime = root.findViewById(R.id.endDateLayout);
        tvStartTime = root.findViewById(R.id.tv_start_time);
        tvEndTime = root.findViewById(R.id.tv_end_time);
        tvRuleHint = root.findViewById(R.id.tv_rule_hint);
        llRuleTwo = root.findViewById(R.id.ll_rule_two);
        llRuleThree = root.findViewById(R.id.ll_rule_three);
        llRuleFour = root.findViewById(R.id.ll_rule_four);
        llRuleFive = root.findViewById(R.id.ll_rule_five);
        etMoneyOne = root.findViewById(R.id.et_money_one);
        etMoneyTwo = root.findViewById(R.id.et_money_two);
        etMoneyThree = root.findViewById(R.id.et_money_three);
        etMoneyFour = root.findViewById(R.id.et_money_four);
        etMoneyFive = root.findViewById(R.id.et_money_five);
        etGiftOne = root.findViewById(R.id.et_gift_one);
        etGiftTwo = root.findViewById(R.id.et_gift_two);
        etGiftThree = root.findViewById(R.id.et_gift_three);
        etGiftFour = root.findViewById(R.id.et_gift_four);
        etGiftFive = root.findViewById(R.id.et_gift_five);
        // The icons are found under the ids written in these lines, and those ids do not follow
        // the field names. A change to an id in the layout has to be matched against these lines,
        // not against the field names.
        ivDeleteTwo = root.findViewById(R.id.addOne);
        ivDeleteThree = root.findViewById(R.id.addThree);
        ivDeleteFour = root.findViewById(R.id.addTwo);
        ivDeleteFive = root.findViewById(R.id.deleteFour);
        llAddRule = root.findViewById(R.id.ll_add_rule);
        tvAddRule = root.findViewById(R.id.addFour);
        tvSubmit = root.findViewById(R.id.submit);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderGiftBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout params, so whoever adds getRoot to a
        // container supplies them. The cast needs a LinearLayout root.
        return new OrderGiftBinding((LinearLayout) inflater.inflate(R.layout.activity_order_gift, null, false));
    }
}

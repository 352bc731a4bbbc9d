/*
 * Plain View subclass with only a code constructor; draws nothing itself.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.view.View;

public class OrangeOvelView extends View {

    public OrangeOvelView(Context context) {
        super(context);

    }


}

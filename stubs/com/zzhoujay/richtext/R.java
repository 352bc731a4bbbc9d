// Stand-in for RichText's R class: the one id its callers read, which Material's bottom sheet dialog gives.
package com.zzhoujay.richtext;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;

        private id() {
        }
    }
}

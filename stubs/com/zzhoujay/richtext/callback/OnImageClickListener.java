// Stand-in for RichText's OnImageClickListener: told which image of the text was tapped.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
